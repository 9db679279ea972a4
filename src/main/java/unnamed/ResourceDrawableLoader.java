package unnamed;

import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.load.engine.Resource;

/** Loads the drawable that an android.resource URI names. */
public interface ResourceDrawableLoader {
    Resource<Drawable> load(Uri uri);
}
