/*
 * Loads media-store image thumbnails as streams through Glide's ThumbFetcher. handles accepts
 * media-store URIs that ContextUtil does not mark as video. buildLoadData serves only sizes
 * ContextUtil accepts as thumbnail size and returns null for any other size, so no load is
 * offered. The factory builds a fresh loader from its context on each call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

public class ContentUriLoader implements ModelLoader<Uri, InputStream> {
    public final Context context;

    public ContentUriLoader(Context context) {
        // Keeps the application context rather than the caller's, so a loader does not hold on to
        // an activity.
        this.context = context.getApplicationContext();
    }

    @Override
    public ModelLoader.LoadData<InputStream> buildLoadData(Uri uri, int width, int height, Options options) {
        if (ContextUtil.isThumbnailSize(width, height)) {
            return new ModelLoader.LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(this.context, uri));
        }
        return null;
    }

    @Override
    public boolean handles(Uri uri) {
        return ContextUtil.isMediaStoreUri(uri) && !ContextUtil.isVideoUri(uri);
    }

    public static class ContentUriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
        public final Context context;

        public ContentUriLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory factories) {
            return new ContentUriLoader(this.context);
        }
    }
}
