/*
 * Converts a Glide Drawable resource into bytes by delegating on its runtime type. A
 * BitmapDrawable's bitmap is wrapped as a pooled Bitmap resource and passed to the bitmap
 * transcoder. A GifDrawable resource goes to the GIF transcoder unchanged. Any other drawable type
 * yields null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {
    public final BitmapPool bitmapPool;
    public final ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder;
    public final ResourceTranscoder<GifDrawable, byte[]> gifTranscoder;

    public DrawableBytesTranscoder(BitmapPool bitmapPool, ResourceTranscoder<Bitmap, byte[]> bitmapTranscoder, ResourceTranscoder<GifDrawable, byte[]> gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }

    @Override
    public Resource<byte[]> transcode(Resource<Drawable> toTranscode, Options options) {
        Resource<byte[]> result = null;

        Drawable drawable = toTranscode.get();
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Resource<Bitmap> bitmapResource =
                    BitmapResource.obtain(bitmapDrawable.getBitmap(), bitmapPool);
            result = bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof GifDrawable) {

            // The double cast through Resource<?> reuses the same resource object, whose drawable
            // was just checked to be a GifDrawable.
            result = gifTranscoder.transcode((Resource<GifDrawable>) (Resource<?>) toTranscode, options);
        }

        return result;
    }

}
