/*
 * Part of the stand-in for the Google Mobile Ads SDK (not served here): the services its image
 * loading uses, a downloader and a drawable factory.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public final class Services {
    public static final Services INSTANCE = new Services();
    public final ImageDownloader imageDownloader = new ImageDownloader();
    public final DrawableFactory drawableFactory = new DrawableFactory();

    public static final class ImageDownloader {
        public Bitmap zza(String url) {
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
    }

    public static final class DrawableFactory {
        public Drawable zza(Context context, Bitmap bitmap, int width, int height) {
            return new BitmapDrawable(context.getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
        }
    }
}
