package unnamed;

/** What a component hands its work to. */
public interface ComponentDelegate {
}
