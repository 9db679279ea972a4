/*
 * Part of the stand-in for the Google Mobile Ads SDK (not served here): hands a loaded ad image
 * over on the main thread.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public final class DrawableRunnable implements Runnable {
    public final DrawableLoader loader;
    public final Drawable drawable;

    public DrawableRunnable(DrawableLoader loader, Drawable drawable) {
        this.loader = loader;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        // DrawableLoader keeps no listener, so the image has no one to go to.
    }
}
