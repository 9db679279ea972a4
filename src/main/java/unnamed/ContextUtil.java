/*
 * Gathers static helpers that share no state except one Volley request queue, created on first
 * request and then reused. The other helpers delegate media and null checks to Glide, read display
 * and permission data, copy, delete and name files, and turn drawables into bitmaps that can be
 * written to disk.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Static helpers on files, bitmaps, permissions and the app's one request queue. */
public final class ContextUtil {
    /**
     * Null until getRequestQueue first runs; after that every caller gets this same queue.
     */
    private static RequestQueue requestQueue;

    private ContextUtil() {
    }

    /**
     * Returns value unchanged when it is non-null, so the check can wrap an assignment; a null
     * goes to Glide's checkNotNull, which throws with message.
     */
    public static <T> T requireNonNull(T value, String message) {
        return com.bumptech.glide.util.Preconditions.checkNotNull(value, message);
    }

    public static boolean isThumbnailSize(int width, int height) {
        return MediaStoreUtil.isThumbnailSize(width, height);
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreUri(uri);
    }

    public static boolean isVideoUri(Uri uri) {
        return MediaStoreUtil.isMediaStoreVideoUri(uri);
    }

    /**
     * Synchronized so two threads calling at once can't each build a queue; the application
     * context is used so the queue, kept for the life of the process, holds no activity.
     */
    public static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return requestQueue;
    }

    /**
     * Width in pixels as the resources' display metrics report it at the time of the call.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Applies the theme declared for the application, whatever theme the context had before.
     */
    public static void applyTheme(Context context) {
        context.setTheme(context.getApplicationInfo().theme);
    }

    /**
     * True only when at least one result exists and every one is PERMISSION_GRANTED: an empty
     * array gives false, and {GRANTED, DENIED} stops at the second entry with false.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Looks at the name only, not the path, and takes the text after the last dot: "a.tar.gz"
     * gives "gz" and ".nomedia" gives "nomedia".
     */
    public static String getExtension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /** Returns the directory at path, made if missing, or null when it can't be made. */
    public static File createDirectory(Context context, String path) {
        File directory = new File(path);
        // An existing directory is returned as is, otherwise mkdirs creates it with any missing
        // parents; if the path names an existing file, both tests fail and the result is null.
        return directory.isDirectory() || directory.mkdirs() ? directory : null;
    }

    public static boolean copyFile(File source, File target) {
        // Opening the output creates or truncates target before any byte is read, so a failure
        // midway leaves a partial copy; try-with-resources closes both streams on either path.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each pass writes only
            // the bytes read, e.g. 8192, 8192, then 1000 for a 17384-byte file.
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // A BitmapDrawable hands back its own bitmap, not a copy, so changing the result
            // changes the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, so Math.max keeps each side at least 1
        // pixel; a ColorDrawable becomes a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bounds must cover the canvas before draw, or the drawable paints into whatever
        // bounds it had.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean saveBitmap(Bitmap bitmap, File file) {
        try (OutputStream out = new FileOutputStream(file)) {
            // Always JPEG at quality 100 whatever the file is named, so any transparency is lost;
            // the result is compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            return false;
        }
    }
}
