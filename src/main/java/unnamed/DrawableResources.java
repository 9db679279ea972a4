/*
 * Wraps a drawable's pixels in a Glide BitmapResource tied to a pool, drawing any drawable that is
 * not already a bitmap into a pooled bitmap of the requested size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/** Turns a drawable into a bitmap resource of the given size. */
public final class DrawableResources {
    private DrawableResources() {
    }

    public static Resource<Bitmap> obtain(BitmapPool bitmapPool, Drawable drawable, int width, int height) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable's own bitmap is wrapped as is, and width and height are ignored.
            return BitmapResource.obtain(((BitmapDrawable) drawable).getBitmap(), bitmapPool);
        }
        // A non-positive side can't back a bitmap, so null is returned, e.g. for width 0.
        if (width <= 0 || height <= 0) {
            return null;
        }
        // Taking the bitmap from the pool lets an earlier bitmap of this size and config be
        // reused; recycling the resource puts it back.
        Bitmap bitmap = bitmapPool.get(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return BitmapResource.obtain(bitmap, bitmapPool);
    }
}
