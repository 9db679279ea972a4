/*
 * A Runnable that clears the crop view and then recycles the bitmap. After it runs, the bitmap
 * cannot be drawn again.
 */
package unnamed;

import android.graphics.Bitmap;

import com.garlevan.textonphotos.crop.CropImageActivity;

public class RecycleBitmapTask implements Runnable {

    public final CropImageActivity activity;
    public final Bitmap bitmap;

    public RecycleBitmapTask(CropImageActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Clearing comes first so the view is not left pointing at a recycled bitmap.
        activity.cropImageView.clear();
        bitmap.recycle();
    }
}
