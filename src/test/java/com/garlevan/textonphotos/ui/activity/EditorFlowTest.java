/*
 * Robolectric tests that drive the photo editor and the preview screen through their real buttons,
 * dialogs and started intents. Helpers write a solid-colour JPEG to the cache dir, launch
 * PhotoEditActivity with that path in EXTRA_TEXT and wait until the work space reports its size.
 * The tests then click through the text, font, colour, sticker, shape, alignment and zoom controls
 * and check the focused sticker. The preview test registers other-app activities for VIEW and SEND
 * so that save, share and home each leave an intent to inspect. Native graphics on a fixed 360x640
 * mdpi screen give the saved JPEG real pixels, which the first test reads back.
 */
package com.garlevan.textonphotos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.TestPack;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import unnamed.TextSticker;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EditorFlowTest {
    /**
     * Application context used to build intents and to reach the shadowed package manager.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances the main looper's clock by 500 ms and runs every task due in that span, so work
     * posted with a delay after a click is done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Fills a 280x360 ARGB bitmap with one colour and writes it as a quality-95 JPEG to the same
     * cache-dir file on every call, so each call overwrites the earlier photo.
     */
    private File photo(int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(280, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /**
     * Launches the editor fully, through resume and visible, with the photo path as EXTRA_TEXT. It
     * then waits on workSpace.sizeReady so that no test touches the work space before it has been
     * sized.
     */
    private PhotoEditActivity editor(File photo) throws Exception {
        Intent intent = new Intent(app, PhotoEditActivity.class).putExtra(Intent.EXTRA_TEXT, photo.getPath());
        PhotoEditActivity activity = Robolectric.buildActivity(PhotoEditActivity.class, intent).setup().visible().get();
        TestPack.waitFor(() -> activity.workSpace.sizeReady);
        return activity;
    }

    @Test
    public void textFontColourAndDoneLeadToAPreviewJpegThatShowsTheText() throws Exception {
        // After this install, the font dialog later in the test is expected to list exactly one
        // entry.
        TestPack.install(app);
        PhotoEditActivity activity = editor(photo(Color.BLUE));
        assertTrue(activity.workSpace.sizeReady);
        assertFalse(activity.mColorSlider.isRtl());

        // New text opens a dialog, and typing plus Done must add a text sticker that becomes the
        // work space's focused sticker.
        activity.findViewById(R.id.txt_new).performClick();
        Dialog addText = ShadowDialog.getLatestDialog();
        ((EditText) addText.findViewById(R.id.add_text)).setText("Hello");
        addText.findViewById(R.id.btn_done).performClick();
        idle();
        TextSticker sticker = (TextSticker) activity.workSpace.getCurrentFocusSticker();
        assertEquals("Hello", sticker.getText().toString());

        activity.findViewById(R.id.add_font_ar).performClick();
        // Right after the click the font dialog may be neither the latest dialog nor showing, so
        // the wait requires a different, showing dialog that holds the font list.
        TestPack.waitFor(() -> ShadowDialog.getLatestDialog() != addText && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.font_list) != null);
        ListView fonts = ShadowDialog.getLatestDialog().findViewById(R.id.font_list);
        assertEquals(1, fonts.getAdapter().getCount());
        // Picking position 0, the only font, must give the sticker a typeface.
        fonts.performItemClick(null, 0, 0);
        assertTrue(sticker.getTypeFace() != null);

        activity.findViewById(R.id.txt_color).performClick();
        // The test expects the fifth swatch (index 4) in the palette's first row to be black, and
        // the swatch applies straight to the focused sticker.
        LinearLayout palette = ShadowDialog.getLatestDialog().findViewById(R.id.color_palette);
        ((ViewGroup) palette.getChildAt(0)).getChildAt(4).performClick();
        assertEquals(Color.BLACK, sticker.getColor());
        // The colour dialog is confirmed and a border is added before idling, so the saved image
        // is built from the finished sticker.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm_button).performClick();
        activity.findViewById(R.id.add_border).performClick();
        idle();

        // Done must save the composed picture and start PreviewActivity with the file path in
        // EXTRA_TEXT, and the test decodes that file.
        activity.findViewById(R.id.done).performClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        Bitmap saved = BitmapFactory.decodeFile(preview.getStringExtra(Intent.EXTRA_TEXT));
        assertNotNull(saved);
        // Example: the black "Hello" is expected over the centre, which drops its blue channel
        // below 128, while pixel (4,4) keeps the blue background above 200. Thresholds rather than
        // exact values leave room for JPEG loss.
        int centre = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        assertTrue(Color.blue(centre) < 128);
        int corner = saved.getPixel(4, 4);
        assertTrue(Color.blue(corner) > 200);

        // The next crop comes under the same path while this editor stays in the back stack.
        PhotoEditActivity next = editor(photo(Color.GREEN));
        // The second editor must show the new green photo, so its centre green channel exceeds 200
        // instead of showing the first editor's blue.
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) next.workSpace.photoView.getDrawable()).getBitmap();
        assertTrue(Color.green(shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2)) > 200);
    }

    /**
     * Records the latest dialog before the click so the wait accepts only a newly shown dialog
     * with a grid, then picks that grid's first item.
     */
    private void pickFromGrid(PhotoEditActivity activity, int buttonId) throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        activity.findViewById(buttonId).performClick();
        TestPack.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.grid_view) != null);
        android.widget.GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_view);
        grid.performItemClick(null, 0, 0);
    }

    @Test
    public void stickersShapesEditAlignAndZoomActOnTheFocusedSticker() throws Exception {
        TestPack.install(app);
        PhotoEditActivity current = editor(photo(Color.BLUE));
        pickFromGrid(current, R.id.sticker);
        pickFromGrid(current, R.id.shapes);
        // One sticker pick and one shape pick each add an entry, which gives two.
        assertEquals(2, current.workSpace.stickers.size());

        // The added text sticker takes focus, so Edit opens the text dialog prefilled with "Old",
        // and Done writes "New" back into that same sticker.
        current.workSpace.addTextSticker("Old");
        TextSticker text = (TextSticker) current.workSpace.getCurrentFocusSticker();
        current.findViewById(R.id.edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        EditText field = edit.findViewById(R.id.add_text);
        assertEquals("Old", field.getText().toString());
        field.setText("New");
        edit.findViewById(R.id.btn_done).performClick();
        assertEquals("New", text.getText().toString());

        current.findViewById(R.id.right_align).performClick();
        // The mask strips the vertical bits so that only the horizontal gravity is compared.
        assertEquals(android.view.Gravity.RIGHT, text.textView.getGravity() & android.view.Gravity.HORIZONTAL_GRAVITY_MASK);
        current.findViewById(R.id.zoom_in).performClick();
        assertTrue(text.getScaleX() > 1f);
    }

    /** Another app's activity that handles the action on the type. */
    private void installActivity(String action, String type) throws Exception {
        // Registers a component whose DEFAULT-category filter matches the action and MIME type, so
        // the package manager can resolve such intents during the test.
        android.content.ComponentName target = new android.content.ComponentName("com.example", "com.example." + action);
        android.content.IntentFilter filter = new android.content.IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType(type);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(target);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(target, filter);
    }

    @Test
    public void previewSavesSharesAndGoesHome() throws Exception {
        // Resets TestPack's FileProvider cache before the preview builds content URIs in this
        // test.
        TestPack.clearFileProviderCache();
        File picture = photo(Color.GREEN);
        Intent intent = new Intent(app, PreviewActivity.class).putExtra(Intent.EXTRA_TEXT, picture.getPath());
        PreviewActivity preview = Robolectric.buildActivity(PreviewActivity.class, intent).setup().visible().get();

        installActivity(Intent.ACTION_VIEW, "image/*");
        preview.findViewById(R.id.ib_save).performClick();
        idle();
        // Save must leave exactly one IMG_*.jpg in appDirectory, and its length must equal the
        // source picture's length.
        File[] saved = PreviewActivity.appDirectory.listFiles((dir, name) -> name.startsWith("IMG_") && name.endsWith(".jpg"));
        assertEquals(1, saved.length);
        assertEquals(picture.length(), saved[0].length());
        Intent openWith = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, openWith.getAction());
        Intent viewSaved = openWith.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, viewSaved.getAction());
        assertEquals("image/*", viewSaved.getType());
        assertEquals("content", viewSaved.getData().getScheme());

        installActivity(Intent.ACTION_SEND, "*/*");
        preview.findViewById(R.id.ib_share).performClick();
        idle();
        Intent chooser = shadowOf(preview).getNextStartedActivity();
        // Sharing can start other intents first, so entries are skipped until the chooser appears;
        // null means the queue ran out.
        while (chooser != null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(preview).getNextStartedActivity();
        }
        assertNotNull(chooser);
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());

        // Home must start MainActivity and finish the preview.
        preview.findViewById(R.id.ib_home).performClick();
        idle();
        assertEquals(MainActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        assertTrue(preview.isFinishing());
    }
}
