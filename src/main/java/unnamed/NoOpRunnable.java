/*
 * A single shared runnable whose run does nothing.
 */
package unnamed;

public final class NoOpRunnable implements Runnable {
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    public NoOpRunnable() {
    }

    @Override
    public final void run() {
    }
}
