/*
 * Converts a decoded Bitmap resource into a BitmapDrawable resource for Glide's transcoding step,
 * using the Resources given at construction. The drawable is not built here:
 * LazyBitmapDrawableResource wraps the bitmap resource and the Resources together.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.util.Preconditions;

/** An {@link ResourceTranscoder} that converts {@link android.graphics.Bitmap}s into {@link BitmapDrawable}s. */
public class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {
  public final Resources resources;

  public BitmapDrawableTranscoder(Resources resources) {
    // Checking here makes a null Resources fail at construction instead of at the first transcode.
    Preconditions.checkNotNull(resources, "Argument must not be null");
    this.resources = resources;
  }

  @Override
  public Resource<BitmapDrawable> transcode(
      Resource<Bitmap> bitmapResource, Options options) {
    return
        LazyBitmapDrawableResource.obtain(resources, bitmapResource);
  }
}
