/*
 * Builds a small pack of six fake component files, either zipped for a download server or unpacked
 * straight into app storage. It also gives tests a way to wait on work that finishes off the main
 * thread. Fonts reuse a real asset and images are solid PNGs, so the code that reads them gets
 * valid files.
 */
package com.garlevan.textonphotos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A small made-up components pack, and the waiting that real threads need. */
public final class TestPack {
    /**
     * Paths relative to the components folder; tests check for these exact files after unpacking.
     */
    public static final String[] ENTRIES = {
        "fonts/ar/ar_font.ttf", "fonts/en/en_font.ttf", "stickers/star.png", "stickers/heart.png",
        "shapes/round/circle.png", "shapes/square/box.png"
    };

    private TestPack() {
    }

    /** Writes the pack as folder/components.zip and returns the zip. */
    public static File write(Context context, File folder) throws Exception {
        folder.mkdirs();
        File zip = new File(folder, "components.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (String name : ENTRIES) {
                out.putNextEntry(new ZipEntry(name));
                // OR-ing in 0xFF000000 makes the colour from the name's hash fully opaque.
                out.write(name.endsWith(".ttf") ? font(context) : png(name.hashCode() | 0xFF000000));
                out.closeEntry();
            }
        }
        return zip;
    }

    /** The pack's files unpacked straight into filesDir/components. */
    public static File install(Context context) throws Exception {
        File components = new File(context.getFilesDir(), "components");
        for (String name : ENTRIES) {
            File file = new File(components, name);
            // Creates subfolders such as fonts/ar before the file is opened.
            file.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(name.endsWith(".ttf") ? font(context) : png(name.hashCode() | 0xFF000000));
            }
        }
        return components;
    }

    static byte[] font(Context context) throws Exception {
        // Needs a Roboto-Regular.ttf asset reachable from the given context.
        try (InputStream in = context.getAssets().open("Roboto-Regular.ttf")) {
            return in.readAllBytes();
        }
    }

    public static byte[] png(int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // A zero colour is drawn red instead. Callers passing hash-based colours never reach this,
        // since their alpha is set.
        bitmap.eraseColor(color == 0 ? Color.RED : color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** FileProvider keeps its roots in a static cache: each test's folders are new. */
    public static void clearFileProviderCache() throws Exception {
        // Reflection on FileProvider's private sCache field; emptying that map drops roots cached
        // for an earlier test's folders.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** Idles the main looper until the condition holds, for up to 20 seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Each pass runs pending main-thread messages, then sleeps 20 ms so background threads
            // can make progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle delivers work posted just as the condition turned true. A timeout does not
        // throw, so the caller's assertions report it.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
