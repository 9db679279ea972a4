package unnamed;

/** The base of the legacy contracts. */
public interface LegacyBase {
}
