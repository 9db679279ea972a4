/*
 * Tests the gallery grid against TestMediaStore. Before each test, two PNG files are written and
 * given media rows: one under the app's external files dir and one at the external storage root.
 * start() opens GalleryActivity with a chosen action and waits until both files are listed. With
 * the view action a tap opens the editor with the file path, while the custom pick action returns
 * the path as a result.
 */
package com.garlevan.textonphotos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.TestMediaStore;
import com.garlevan.textonphotos.TestPack;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Absolute paths of the two photos in insertion order, compared with the path the activity
     * hands on for the same grid position.
     */
    private final String[] paths = new String[2];

    @Before
    public void setUp() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TestMediaStore.register();
        for (int i = 0; i < 2; i++) {
            // The second photo lies at the storage root, where the media store gives no bucket.
            File file = new File(i == 0 ? app.getExternalFilesDir(null) : Environment.getExternalStorageDirectory(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Worked values: i = 0 gives 0xFF000000 and i = 1 gives 0xFF00007F, so the two
                // files differ.
                out.write(TestPack.png(0xFF000000 | (i * 0x7F)));
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
            app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            paths[i] = file.getAbsolutePath();
        }
    }

    private GalleryActivity start(String action) throws Exception {
        Intent intent = new Intent(action).setClass(app, GalleryActivity.class);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().visible().get();
        GridView grid = gallery.findViewById(R.id.grid_view);
        // The grid is not assumed to be full after creation; the test waits until the adapter
        // counts both rows.
        TestPack.waitFor(() -> grid.getAdapter().getCount() == 2);
        return gallery;
    }

    private static void click(GalleryActivity gallery, int position) {
        GridView grid = gallery.findViewById(R.id.grid_view);
        // Passes the adapter's own item id so the click listener sees the same arguments a real
        // tap would give.
        grid.performItemClick(null, position, grid.getAdapter().getItemId(position));
    }

    @Test
    public void theMediaImagesAreListedAndATapOpensTheEditor() throws Exception {
        GalleryActivity gallery = start(Intent.ACTION_VIEW);
        assertEquals(2, ((GridView) gallery.findViewById(R.id.grid_view)).getAdapter().getCount());
        // Position 1 is the root-level photo that has no bucket, and it must still open the editor
        // with its own path.
        click(gallery, 1);
        Intent editor = shadowOf(gallery).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(paths[1], editor.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void thePickActionReturnsThePath() throws Exception {
        GalleryActivity gallery = start("com.exampleapps.intent.action.PICK");
        // The pick action makes the tap finish the gallery with RESULT_OK and the path in the
        // "data" extra, instead of opening the editor.
        click(gallery, 0);
        assertTrue(gallery.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
        assertEquals(paths[0], shadowOf(gallery).getResultIntent().getStringExtra("data"));
    }
}
