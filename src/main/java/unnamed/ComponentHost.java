package unnamed;

/** Hosts a component; its callback hears from it. */
public interface ComponentHost {
    interface Callback {
    }
}
