/*
 * Glide resource holding a non-null Drawable, with the remaining Resource methods left to
 * subclasses.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Initializable;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

public abstract class DrawableResource<T extends Drawable> implements Resource, Initializable {
  public final T drawable;

  @Override
  public Object get() {
    Drawable.ConstantState constantState = drawable.getConstantState();
    // Each call gets a fresh drawable that shares the original's state, so callers can change
    // bounds independently. Without a constant state, the one shared drawable is returned.
    return constantState == null ? drawable : constantState.newDrawable();
  }

  @Override
  public void initialize() {
    // Prepares the bitmap, or a GIF's first frame, ahead of drawing. Other drawable types are left
    // alone.
    if (drawable instanceof BitmapDrawable) {
      ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
    } else if (drawable instanceof GifDrawable) {
      ((GifDrawable) drawable).getFirstFrame().prepareToDraw();
    }
  }

  public DrawableResource(T drawable) {
    ContextUtil.requireNonNull(drawable, "Argument must not be null");
    this.drawable = drawable;
  }
}
