/*
 * Callback interface with two no-argument notifications: onVisible and onHidden.
 */
package unnamed;

public interface AdEventListener {
    void onVisible();

    void onHidden();
}
