/*
 * Holds a ComponentDelegate while acting as a ComponentHost callback.
 */
package unnamed;

public class ComponentWrapper implements ComponentHost.Callback {
    public final ComponentDelegate delegate;

    public ComponentWrapper(ComponentDelegate delegate) {
        this.delegate = delegate;
    }
}
