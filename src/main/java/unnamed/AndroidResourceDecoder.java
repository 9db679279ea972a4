/*
 * Decodes android.resource URIs into Bitmaps for Glide. handles accepts only that scheme. decode
 * loads the URI as a Drawable resource through the resource drawable loader, then hands the
 * drawable, the requested width and height and the shared bitmap pool to DrawableResources.obtain
 * to get a Bitmap resource. When the loader returns null, decode returns null and builds no
 * bitmap.
 */
package unnamed;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

public class AndroidResourceDecoder implements ResourceDecoder<Uri, Bitmap> {

    public final BitmapPool bitmapPool;
    public final ResourceDrawableLoader resourceDrawableLoader;

    public AndroidResourceDecoder(
            ResourceDrawableLoader resourceDrawableLoader, 
            BitmapPool bitmapPool) {
        this.resourceDrawableLoader = resourceDrawableLoader;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public Resource<Bitmap> decode(Uri model, int width, int height, Options options) {

        Uri uri = model;
        Resource<Drawable> drawableResource = 
                resourceDrawableLoader.load(uri);
        Resource<Bitmap> result = null;
        if (drawableResource == null) {
            result = null;
        } else {
            Drawable drawable = drawableResource.get();
            result = DrawableResources.obtain(bitmapPool, drawable, width, height);
        }
        return result;
    }

    @Override
    public boolean handles(Uri uri, Options options) {
        return ContentResolver.SCHEME_ANDROID_RESOURCE.equals(uri.getScheme());
    }

}
