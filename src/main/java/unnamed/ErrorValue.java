package unnamed;

/** The error that a failed request reports. */
public interface ErrorValue {
}
