/*
 * Tests the saved-pictures list, the image viewer it opens for result, and the ways pictures get
 * deleted. Before each test, three files IMG_1 to IMG_3 are written into
 * SavedActivity.savedDirectory() and added to TestMediaStore's files. Deletes can therefore be
 * checked both on disk and in the media rows. The list is expected to show the files in name
 * order, and the positions and indexes used in the tests rely on that order.
 */
package com.garlevan.textonphotos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.TestMediaStore;
import com.garlevan.textonphotos.TestPack;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.SavedItem;

@RunWith(RobolectricTestRunner.class)
public class SavedActivityTest {
    private File folder;
    /**
     * Media store whose files list must end up empty after the select-mode delete.
     */
    private TestMediaStore media;

    @Before
    public void setUp() throws Exception {
        media = TestMediaStore.register();
        TestPack.clearFileProviderCache();
        folder = SavedActivity.savedDirectory();
        folder.mkdirs();
        for (String name : new String[] {"IMG_1.jpg", "IMG_2.jpg", "IMG_3.jpg"}) {
            try (FileOutputStream out = new FileOutputStream(new File(folder, name))) {
                out.write(TestPack.png(0xFF00FF00));
            }
            media.files.add(new File(folder, name));
        }
    }

    private SavedActivity start() {
        SavedActivity activity = Robolectric.buildActivity(SavedActivity.class).setup().visible().get();
        // Runs what is queued on the main looper, so the list is loaded before the test reads
        // items.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private View row(SavedActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // A forced 1000x1000 measure and layout creates the view holders; without a layout pass,
        // findViewHolderForAdapterPosition gives null.
        grid.measure(1000, 1000);
        grid.layout(0, 0, 1000, 1000);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theListOpensTheViewerWhichWrapsAndDeletes() throws Exception {
        SavedActivity activity = start();
        assertEquals(3, activity.items.size());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter().getItemCount());

        row(activity, 1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageViewerActivity.class.getName(), started.getComponent().getClassName());
        // Tapping row 1 must start the viewer for result with index 1 and the full list of three
        // items.
        assertEquals(1, started.getIntExtra("index", -1));
        ArrayList<SavedItem> items = started.getParcelableArrayListExtra("image_items");
        assertEquals(3, items.size());
        assertEquals(0, items.get(0).describeContents());

        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, started).setup().visible().get();
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.view_pager);
        // Worked wrap: Next from 1 goes to 2, Next from the last index (2) wraps to 0, and
        // Previous from 0 wraps back to 2.
        assertEquals(1, pager.getCurrentItem());
        viewer.findViewById(R.id.rlNext).performClick();
        assertEquals(2, pager.getCurrentItem());
        viewer.findViewById(R.id.rlNext).performClick();
        assertEquals(0, pager.getCurrentItem());
        viewer.findViewById(R.id.rlPrevious).performClick();
        assertEquals(2, pager.getCurrentItem());

        // Deleting at index 2 removes IMG_3.jpg once the dialog's positive button is pressed. The
        // viewer then finishes with RESULT_OK and is_image_deleted set.
        viewer.findViewById(R.id.rlDelete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestPack.waitFor(viewer::isFinishing);
        assertFalse(new File(folder, "IMG_3.jpg").exists());
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        Intent result = shadowOf(viewer).getResultIntent();
        assertTrue(result.getBooleanExtra("is_image_deleted", false));

        // Handing that result back to the list must bring it down to two items.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, result);
        assertEquals(2, activity.items.size());
    }

    /**
     * Drains the main looper every 20 ms of wall-clock time for about millis ms, so tasks that
     * reach the looper while real time passes are run as they arrive.
     */
    private static void idleFor(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void theSlideshowStopsAtTheLastPictureAndWithTheViewer() throws Exception {
        SavedActivity activity = start();
        // Row 2 holds the last picture, so the slideshow starts at the end of the list.
        row(activity, 2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<ImageViewerActivity> controller = Robolectric.buildActivity(ImageViewerActivity.class, started).setup().visible();
        ImageViewerActivity viewer = controller.get();
        androidx.viewpager.widget.ViewPager pager = viewer.findViewById(R.id.view_pager);
        viewer.findViewById(R.id.btn_slideshow).performClick();
        // One tick (2 s) at the last picture, then Next before another.
        idleFor(3000);
        // A gone pause button shows that the slideshow stopped at the last picture, and Next then
        // wraps to 0 by hand.
        assertEquals(View.GONE, viewer.findViewById(R.id.btn_pause).getVisibility());
        viewer.findViewById(R.id.rlNext).performClick();
        assertEquals(0, pager.getCurrentItem());

        viewer.findViewById(R.id.btn_slideshow).performClick();
        // The slideshow is restarted and the viewer destroyed. Two and a half seconds later the
        // pager must still be on 0, so no tick runs after destroy.
        controller.pause().stop().destroy();
        idleFor(2500);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void theOptionsShareAndDeleteTheChosenPictureAndSelectModeDeletesTheSelected() throws Exception {
        SavedActivity activity = start();
        row(activity, 0).performLongClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        // Option 1 of the long-press menu shares row 0's picture as a content URI ending in
        // IMG_1.jpg.
        shadowOf(options).clickOnItem(1);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri stream = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertTrue(stream.getPath().endsWith("IMG_1.jpg"));

        row(activity, 0).performLongClick();
        // Option 2 deletes after confirmation; the wait ends once the list is down to two, and
        // only IMG_1.jpg is gone.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(2);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestPack.waitFor(() -> activity.items.size() == 2);
        assertFalse(new File(folder, "IMG_1.jpg").exists());
        assertTrue(new File(folder, "IMG_2.jpg").exists());
        assertEquals(2, activity.items.size());

        // Select mode: select one, tap the other, delete both with their media store rows.
        row(activity, 0).performLongClick();
        // Option 4 enters select mode with row 0 selected, and the tap on row 1 adds that row to
        // the selection.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);
        row(activity, 1).performClick();
        shadowOf(activity).clickMenuItem(R.id.item_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both the list and the media store's files must be empty afterwards.
        assertTrue(activity.items.isEmpty());
        assertTrue(media.files.isEmpty());
    }

    @Test
    public void anEmptyFolderShowsAnEmptyList() {
        // Empties the folder that setUp filled, so the list starts with no items and shows the
        // no_data view.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        SavedActivity activity = start();
        assertTrue(activity.items.isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.no_data).getVisibility());
    }
}
