/*
 * Background loader that returns a Cursor over external-storage images with a positive size,
 * newest modified first. Its columns are id, date taken, folder name, file path and orientation.
 */
package unnamed;

import android.content.AsyncTaskLoader;
import android.content.Context;
import android.provider.MediaStore;

public final class MediaImageLoader extends AsyncTaskLoader {

  /**
   * Runs the null check before the super call, which must come first in the constructor.
   */
  private static Context checkContext(Context context) {
    if (context == null) {
      Preconditions.checkNotNullParameter("context");
      throw null;
    }
    return context;
  }

  @Override
  public Object loadInBackground() {
    Preconditions.checkNotNull(getContext(), "context");
    String[] projection = {
       MediaStore.Images.Media._ID,
       MediaStore.Images.Media.DATE_TAKEN,
       MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
       MediaStore.Images.Media.DATA,
       MediaStore.Images.Media.ORIENTATION
    };

    String selection = MediaStore.Images.Media.SIZE + " > 0";

    String sortBy = MediaStore.Images.Media.DATE_MODIFIED + " DESC";

    // The resolver may return null, and the loader passes that on.
    return getContext().getContentResolver()
          .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection,
                 null, sortBy);
  }

  public MediaImageLoader(Context context) {
    super(checkContext(context));
  }
}
