/*
 * Shows the device's photos in a three-column grid fed by a cursor loader, once both storage
 * permissions are held. onCreate sizes the grid from the screen width, attaches a
 * PhotoCursorAdapter and then either starts loader 0 or enters the permission flow. The loader
 * callbacks swap each new cursor into the adapter. Permission requests use request code 1, and
 * onRequestPermissionsResult either starts the loader or shows a retry/exit dialog. openEditor and
 * returnResult pass a chosen file's path on, either to PhotoEditActivity or back to the caller.
 */
package com.garlevan.textonphotos.ui.activity;

import android.app.AlertDialog;
import android.app.LoaderManager;
import android.content.Intent;
import android.content.Loader;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garlevan.textonphotos.R;
import com.google.android.ads.consent.util.LogDebug;

import unnamed.BucketFileKey;
import unnamed.ContextUtil;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.GalleryItemClickListener;
import unnamed.MediaImageLoader;
import unnamed.PhotoCursorAdapter;
import unnamed.Preconditions;
import unnamed.ToolbarActivity;

public final class GalleryActivity extends ToolbarActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Exposes the permission list to RationaleDialogListener, which requests it again from outside
     * the activity.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Both permissions are always requested together, and onRequestPermissionsResult needs every
     * one of them granted.
     */
    public static String[] permissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public String action;
    public PhotoCursorAdapter adapter;
    public GridView gridView;

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }

        public final String[] getPermissions() {
            return GalleryActivity.permissions;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        View findViewById = findViewById(R.id.grid_view);
        Preconditions.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.grid_view)");
        this.gridView = (GridView) findViewById;
        Intent intent = getIntent();
        Preconditions.checkExpressionValueIsNotNull(intent, "intent");
        this.action = intent.getAction();
        Resources resources = getResources();
        Preconditions.checkExpressionValueIsNotNull(resources, "resources");
        // The gap is 4 dp in pixels. For example, at density 2.625 it is 10.5 px.
        float dimension = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4.0f, resources.getDisplayMetrics());
        // Subtracts four gaps: the left and right padding plus the two spacings between three
        // columns. At 1080 px and density 2.625 this gives 1080 - 42 = 1038.
        float screenWidth = ((float) ContextUtil.getScreenWidth(this)) - (4 * dimension);
        int numColumns = 3;
        // Truncated to whole pixels, so 1038 / 3 gives 346.
        int columnWidth = (int) (screenWidth / numColumns);
        this.gridView.setNumColumns(numColumns);
        this.gridView.setColumnWidth(columnWidth);
        // Stays 0 only while the write permission is also granted.
        int i = 0;
        // No stretch keeps each column at exactly columnWidth instead of widening it.
        this.gridView.setStretchMode(GridView.NO_STRETCH);
        // Truncated as well, so 10.5 becomes 10. The grid then uses 4 × 10 + 3 × 346 = 1078 of the
        // 1080 px, leaving a little slack.
        int gap = (int) dimension;
        this.gridView.setPadding(gap, gap, gap, gap);
        this.gridView.setHorizontalSpacing(gap);
        this.gridView.setVerticalSpacing(gap);
        // The adapter starts with no cursor, and onLoadFinished supplies one later.
        this.adapter = new PhotoCursorAdapter(this, null, true);
        PhotoCursorAdapter photoCursorAdapter = this.adapter;
        if (photoCursorAdapter == null) {
            Preconditions.throwNpe();
        }
        View noDataView = findViewById(R.id.no_data);
        Preconditions.checkExpressionValueIsNotNull(noDataView, "findViewById(R.id.no_data)");
        // The adapter is given the no-data view to hold.
        photoCursorAdapter.emptyView = noDataView;
        View emptyView = photoCursorAdapter.emptyView;
        if (emptyView != null) {
            // The empty view stays hidden while no cursor has been loaded.
            emptyView.setVisibility(View.INVISIBLE);
        }
        this.gridView.setAdapter(this.adapter);
        this.gridView.setOnItemClickListener(new GalleryItemClickListener(this));
        LogDebug.d("ColumnWidth", String.valueOf(columnWidth));
        // The loader starts only if both read and write are granted. Otherwise the permission flow
        // runs and onRequestPermissionsResult starts the loader later.
        int checkSelfPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE");
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
            // When read is missing, the write check is skipped and the permission flow starts
            // directly.
            checkStoragePermissions();
            return;
        }
        if (ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
            i = 1;
        }
        if (i == 0) {
            // initLoader returns the existing loader with id 0 if there is one. forceLoad then
            // makes it query again immediately.
            getLoaderManager().initLoader(0, null, this).forceLoad();
        } else {
            checkStoragePermissions();
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The loader is started without arguments, so the bundle may be null.
        return new MediaImageLoader(this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if (loader == null) {
            Preconditions.throwParameterIsNullException("loader");
        }
        if (cursor == null) {
            Preconditions.throwParameterIsNullException("data");
        }
        PhotoCursorAdapter photoCursorAdapter = this.adapter;
        if (photoCursorAdapter == null) {
            Preconditions.throwNpe();
        }
        photoCursorAdapter.swapCursor(cursor);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        if (loader == null) {
            Preconditions.throwParameterIsNullException("loader");
        }
        PhotoCursorAdapter photoCursorAdapter = this.adapter;
        if (photoCursorAdapter == null) {
            Preconditions.throwNpe();
        }
        photoCursorAdapter.swapCursor(null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null) {
            Preconditions.throwParameterIsNullException("permissions");
        }
        if (grantResults == null) {
            Preconditions.throwParameterIsNullException("grantResults");
        }
        if (requestCode != 1) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (ContextUtil.verifyPermissions(grantResults)) {
            getLoaderManager().initLoader(0, null, this).forceLoad();
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.permissions_not_granted).setCancelable(false).setPositiveButton(R.string.retry, new PermissionDeniedListener(0, this)).setNegativeButton(R.string.exit, new PermissionDeniedListener(1, this));
            AlertDialog dialog = builder.create();
            Preconditions.checkExpressionValueIsNotNull(dialog, "diaog");
            Window window = dialog.getWindow();
            if (window == null) {
                Preconditions.throwNpe();
            }
            Preconditions.checkExpressionValueIsNotNull(window, "diaog.window!!");
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            // The animation style goes on the window's attributes before show, so it applies when
            // the dialog appears.
            attributes.windowAnimations = R.style.DialogAnimation;
            dialog.show();
        }
    }

    /**
     * A static entry point, so PermissionDeniedListener can restart the permission flow for a
     * given activity.
     */
    public static final void retryStoragePermissions(GalleryActivity galleryActivity) {
        galleryActivity.checkStoragePermissions();
    }

    /**
     * If the system wants a rationale for either permission, a non-cancelable dialog appears
     * first. Its OK button requests both permissions and its Cancel button finishes the activity.
     * Otherwise both are requested at once with code 1. Either request's answer arrives in
     * onRequestPermissionsResult.
     */
    public final void checkStoragePermissions() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE") || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.permission_storage_rationale).setPositiveButton(R.string.ok, new RationaleDialogListener(0, this)).setNegativeButton(R.string.cancel, new RationaleDialogListener(1, this)).setCancelable(false);
            AlertDialog dialog = builder.create();
            Preconditions.checkExpressionValueIsNotNull(dialog, "diaog");
            Window window = dialog.getWindow();
            if (window == null) {
                Preconditions.throwNpe();
            }
            Preconditions.checkExpressionValueIsNotNull(window, "diaog.window!!");
            android.view.WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.windowAnimations = R.style.DialogAnimation;
            dialog.show();
            return;
        }
        ActivityCompat.requestPermissions(this, permissions, 1);
    }

    public final void openEditor(BucketFileKey bucketFileKey) {
        // The path travels under the standard EXTRA_TEXT key. The gallery stays open underneath
        // the editor.
        Intent intent = new Intent(this, PhotoEditActivity.class);
        intent.putExtra("android.intent.extra.TEXT", bucketFileKey.filePath);
        startActivity(intent);
    }

    /**
     * Sends the path back under "data" with RESULT_OK and closes the gallery.
     */
    public final void returnResult(BucketFileKey bucketFileKey) {
        // The caller receives this only if it started the gallery for a result.
        Intent intent = new Intent();
        intent.putExtra("data", bucketFileKey.filePath);
        setResult(RESULT_OK, intent);
        finish();
    }
}
