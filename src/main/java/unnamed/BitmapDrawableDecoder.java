/*
 * Turns a decoder that produces Bitmaps into one that produces BitmapDrawables. Both handles and
 * decode pass their arguments straight to the wrapped decoder. decode then pairs the decoded
 * Bitmap resource with the Resources given at construction, so each drawable is built for those
 * resources.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.LazyBitmapDrawableResource;

public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
  public final ResourceDecoder<DataType, Bitmap> decoder;
  
  public final Resources resources;
  
  @Override
  public Resource<BitmapDrawable> decode(DataType source, int width, int height, Options options) throws IOException {
    Resource<Bitmap> bitmapResource = decoder.decode(source, width, height, options);
    // The drawable is created lazily. A null from the inner decoder gives null here rather than a
    // drawable.
    return LazyBitmapDrawableResource.obtain(resources, bitmapResource);
  }

  @Override
  public boolean handles(DataType source, Options options) throws IOException {
    return decoder.handles(source, options);
  }

  public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> decoder) {
    ContextUtil.requireNonNull(resources, "Argument must not be null");
    this.resources = resources;
    ContextUtil.requireNonNull(decoder, "Argument must not be null");
    this.decoder = decoder;
  }
}
