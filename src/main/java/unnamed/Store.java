package unnamed;

/** A store of named values. */
public interface Store {
}
