/*
 * Tests the home screen's tiles, drawer menu and back handling on a fresh MainActivity per test,
 * built visible after the camera and storage permissions are granted. Started activities are read
 * from the shadow's queue in order, and results are fed back with receiveResult to drive each next
 * step. The camera and gallery tests both end in cropThenEditor. It checks the crop request and
 * then confirms that a successful crop opens the editor on the cropped path.
 */
package com.garlevan.textonphotos.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.TestMediaStore;
import com.garlevan.textonphotos.TestPack;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestPack.clearFileProviderCache();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Lets work posted during creation run before any test starts clicking.
        idle();
    }

    /**
     * Advances the main looper by 500 ms and runs the tasks due by then.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Clicks a view and idles, so work posted by its handler has run before the caller inspects
     * started intents.
     */
    private void tap(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    /**
     * Takes the next started-for-result intent from the shadow's queue; each call consumes one
     * entry.
     */
    private ShadowActivity.IntentForResult nextForResult() {
        return shadowOf(main).getNextStartedActivityForResult();
    }

    /** The crop screen is asked for the temp photo at 7:9; its answer opens the editor. */
    private void cropThenEditor(ShadowActivity.IntentForResult crop) {
        assertEquals(com.garlevan.textonphotos.crop.CropImageActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The crop is requested with code 3 and a 7:9 aspect ratio.
        assertEquals(3, crop.requestCode);
        assertEquals(7, crop.intent.getIntExtra("aspectX", 0));
        assertEquals(9, crop.intent.getIntExtra("aspectY", 0));
        String path = crop.intent.getStringExtra("image-path");
        assertTrue(new File(path).isFile());
        // Feeding back RESULT_OK with the same image-path must make main start the editor with
        // that path as EXTRA_TEXT.
        shadowOf(main).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("image-path", path));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(PhotoEditActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(path, editor.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theCameraTileCapturesCropsAndEdits() throws Exception {
        // An other-app activity that handles IMAGE_CAPTURE in the DEFAULT category, so the camera
        // intent resolves.
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(camera);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(camera, capture);

        tap(R.id.ib_camera);
        ShadowActivity.IntentForResult shot = nextForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        assertEquals(2, shot.requestCode);
        // The test acts as the camera: it writes a PNG to the EXTRA_OUTPUT URI and returns an
        // empty result intent, so main must read the photo from that URI.
        Uri output = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = app.getContentResolver().openOutputStream(output)) {
            out.write(TestPack.png(0xFF0000FF));
        }
        shadowOf(main).receiveResult(shot.intent, Activity.RESULT_OK, new Intent());
        cropThenEditor(nextForResult());
    }

    @Test
    public void aCameraPermissionDeniedForGoodLeadsToTheAppsSettings() {
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        tap(R.id.ib_camera);
        // The tap triggers a permission request, and the test answers it directly with a single
        // denial.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {android.content.pm.PackageManager.PERMISSION_DENIED});
        // The denial must open the app details settings screen for this package, started for
        // result.
        Intent settings = nextForResult().intent;
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
    }

    @Test
    public void theGalleryTilePicksThroughTheMediaProvider() throws Exception {
        TestMediaStore media = TestMediaStore.register();
        File picked = new File(app.getExternalFilesDir(null), "picked.png");
        try (OutputStream out = new FileOutputStream(picked)) {
            out.write(TestPack.png(0xFF00FF00));
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, picked.getAbsolutePath());
        // The content URI of this row is handed back as the data of the pick result.
        Uri row = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        tap(R.id.ib_gallery);
        ShadowActivity.IntentForResult pick = nextForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The gallery pick is requested with code 10.
        assertEquals(10, pick.requestCode);
        shadowOf(main).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(row));
        ShadowActivity.IntentForResult crop = nextForResult();
        // The picked image reaches the crop as a file named temp_photo.png rather than under the
        // picked file's own path.
        assertTrue(crop.intent.getStringExtra("image-path").endsWith("temp_photo.png"));
        cropThenEditor(crop);
    }

    @Test
    public void theSavedTileOpensSavedPictures() {
        tap(R.id.ib_saved);
        assertEquals(SavedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawerRatesSharesAndOpensAbout() {
        NavigationView navigation = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs the drawer's item handler as a tap would, and Rate must
        // show a RatingDialog.
        navigation.getMenu().performIdentifierAction(R.id.nav_rateIt, 0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof com.codemybrainsout.ratingdialog.RatingDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        navigation.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Share starts a chooser around an ACTION_SEND intent, and About starts AboutActivity.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        navigation.getMenu().performIdentifierAction(R.id.nav_about, 0);
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backShowsTheExitSheetAndNeverAskMakesTheNextBackFinish() {
        // The first back shows the exit bottom sheet instead of finishing.
        main.onBackPressed();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertFalse(main.isFinishing());
        ((CheckBox) sheet.findViewById(R.id.checkBox)).setChecked(true);
        // With the checkbox ticked, the negative button closes the sheet, and the next back then
        // finishes at once.
        sheet.findViewById(R.id.ll_negative).performClick();
        assertFalse(sheet.isShowing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
