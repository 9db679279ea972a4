/*
 * Drives the crop screen on JPEGs whose left half is red and right half green, so a saved crop's
 * size and colours show which region was kept. Each test opens the activity with a 7:9 aspect and
 * then saves or discards. Saving finishes later, so the helper waits for the activity to finish
 * and decodes the overwritten source file.
 */
package com.garlevan.textonphotos.crop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.TestPack;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes bitmap drawing, JPEG encoding and decoding produce real pixels, which
 * the size and colour checks need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A JPEG whose left half is red and right half green. */
    private File photo(int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.GREEN);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        // The name carries the size, so two photos in one test need different sizes.
        File file = folder.newFile(width + "x" + height + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    private CropImageActivity start(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class)
                .putExtra("image-path", file.getPath()).putExtra("scale", true)
                .putExtra("aspectX", 7).putExtra("aspectY", 9);
        // visible() puts the crop view on screen, so its crop window has a real place for touch
        // events.
        return Robolectric.buildActivity(CropImageActivity.class, intent).setup().visible().get();
    }

    private Bitmap save(CropImageActivity activity, File file) throws Exception {
        activity.findViewById(R.id.save).performClick();
        // Saving completes after the click rather than inside it, so the main looper is idled
        // until finish() is called.
        TestPack.waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result names the input path, so the crop replaces the source file in place.
        assertEquals(file.getPath(), shadowOf(activity).getResultIntent().getStringExtra("image-path"));
        return BitmapFactory.decodeFile(file.getPath());
    }

    @Test
    public void saveWritesASevenByNineCropInsideTheSource() throws Exception {
        for (int[] size : new int[][] {{700, 900}, {1000, 500}}) {
            File file = photo(size[0], size[1]);
            Bitmap cropped = save(start(file), file);
            assertEquals(7f / 9f, (float) cropped.getWidth() / cropped.getHeight(), 0.01f);
            assertTrue(cropped.getWidth() <= size[0] && cropped.getHeight() <= size[1]);
            // For 1000x500 the height limits the crop: min(500, 1000*9/7 = 1285) is 500, so the
            // crop is about 389x500. A 700x900 photo is already 7:9 and is kept whole.
            assertEquals(Math.min(size[1], size[0] * 9 / 7), cropped.getHeight(), 1);
        }
    }

    @Test
    public void draggingTheWindowCropsFromTheMovedPlace() throws Exception {
        File file = photo(1000, 500);
        CropImageActivity activity = start(file);
        CropImageView view = activity.cropImageView;
        Rect window = view.cropWindow.cropRect;
        float x = window.centerX();
        float y = window.centerY();
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Drags from the window's centre by the full view width to move it into the green half.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, x + view.getWidth(), y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_UP, x + view.getWidth(), y, 0));

        Bitmap cropped = save(activity, file);
        // Column 2 keeps clear of blending at the JPEG's edge; green there means the crop starts
        // in the right half.
        int left = cropped.getPixel(2, cropped.getHeight() / 2);
        assertTrue(Color.green(left) > 200 && Color.red(left) < 60);
        // The default of true means the extra must be present and false for this 7:9 crop.
        assertFalse(shadowOf(activity).getResultIntent().getBooleanExtra("square_photo", true));
    }

    @Test
    public void discardAnswersCanceledAndLeavesTheFile() throws Exception {
        File file = photo(700, 900);
        byte[] before = Files.readAllBytes(file.toPath());
        CropImageActivity activity = start(file);
        activity.findViewById(R.id.discard).performClick();
        // Unlike save, discard finishes within the click, so no waiting is needed.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertArrayEquals(before, Files.readAllBytes(file.toPath()));
    }
}
