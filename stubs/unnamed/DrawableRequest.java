/*
 * Part of the stand-in for the Google Mobile Ads SDK (not served here): a native ad image to load
 * for an activity, at its url and size.
 */
package unnamed;

import android.content.Context;

public class DrawableRequest {
    public final Context activity;
    public final Image image;

    public DrawableRequest(Context activity, Image image) {
        this.activity = activity;
        this.image = image;
    }

    public static class Image {
        public final Size size;

        public Image(Size size) {
            this.size = size;
        }
    }

    public static class Size {
        public final String url;
        public final int width;
        public final int height;

        public Size(String url, int width, int height) {
            this.url = url;
            this.width = width;
            this.height = height;
        }
    }
}
