package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.io.IOException;

/**
 * Adapts a Bitmap decoder to BitmapDrawable output. The decoded Bitmap is wrapped lazily together
 * with the given Resources.
 */
public class BitmapDrawableDecoder<DataType> implements ResourceDecoder<DataType, BitmapDrawable> {
  public final ResourceDecoder<DataType, Bitmap> decoder;
  
  public final Resources resources;
  
  @Override
  public Resource<BitmapDrawable> decode(DataType source, int width, int height, Options options) throws IOException {
    // IOException from the wrapped decoder propagates unchanged.
    Resource<Bitmap> bitmapResource = decoder.decode(source, width, height, options);
    return LazyDrawableResources.obtain(resources, bitmapResource);
  }

  @Override
  public boolean canDecode(DataType source, Options options) throws IOException {
    // Decodability is decided entirely by the wrapped decoder.
    return decoder.canDecode(source, options);
  }

  public BitmapDrawableDecoder(Resources resources, ResourceDecoder<DataType, Bitmap> decoder) {
    ContextUtil.requireNonNull(resources, "Argument must not be null");
    this.resources = resources;
    ContextUtil.requireNonNull(decoder, "Argument must not be null");
    this.decoder = decoder;
  }
}
