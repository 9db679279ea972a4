/*
 * Lists the .jpg files in savedDirectory as a three-column grid over the items list, which the
 * MediaAdapter is built with. loadItems is the one place that rebuilds items and clears adapter
 * states. It runs on create, after a batch delete, after DeleteTask and when the viewer reports a
 * deletion. editMode switches taps between opening ImageViewerActivity and toggling selection, and
 * swaps which menu group is visible. Share and delete act on the positions in
 * mediaAdapter.selected.
 */
package com.garlevan.textonphotos.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevan.textonphotos.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import unnamed.BaseActivity;
import unnamed.MediaAdapter;
import unnamed.SavedItem;
import unnamed.SavedItemClickListener;
import unnamed.UiUtils;

/**
 * The pictures saved in TextOnPhotos/: a tap opens the viewer, a long tap the options of one
 * picture. In select mode taps mark pictures for sharing or deleting together.
 */
public class SavedActivity extends BaseActivity implements MediaAdapter.ItemListener {
    /** The SavedItemClickListener choice that each row of the options list stands for. */
    private static final int[] OPTION_CHOICES = {0, 1, 2, 3, 4, 7};
    /**
     * Request code that onActivityResult checks for the viewer's answer.
     */
    private static final int VIEWER_REQUEST = 1;

    /**
     * Receives the dialog so the caller can dismiss it before doing its work.
     */
    public interface ConfirmListener {
        void onConfirm(DialogInterface dialogInterface);
    }

    public final ArrayList<SavedItem> items = new ArrayList<>();
    public final String mimeType = "image/*";
    public boolean editMode;
    public Menu menu;
    public MediaAdapter mediaAdapter;
    public View emptyView;

    public static Menu getMenu(SavedActivity activity) {
        return activity.menu;
    }

    public static MediaAdapter getMediaAdapter(SavedActivity activity) {
        return activity.mediaAdapter;
    }

    /** Where PreviewActivity saves pictures. */
    public static File savedDirectory() {
        // Fixed folder under the external storage root. listFiles gives null when it does not
        // exist, which loadItems handles.
        return new File(Environment.getExternalStorageDirectory(), "TextOnPhotos");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.saved);
        emptyView = findViewById(R.id.no_data);
        RecyclerView grid = findViewById(R.id.recycler_view);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        mediaAdapter = new MediaAdapter(items, this);
        grid.setAdapter(mediaAdapter);
        loadItems();
    }

    public void loadItems() {
        items.clear();
        File[] files = savedDirectory().listFiles();
        if (files != null) {
            // Files sort by pathname, and all share one parent, so the grid is in file-name order.
            Arrays.sort(files);
            for (File file : files) {
                // The match is case-insensitive, so ".JPG" counts; other extensions and
                // subdirectories are skipped.
                if (file.isFile() && file.getName().toLowerCase().endsWith(".jpg")) {
                    // items.size() before the add gives each item its list index as id: 0, 1, 2
                    // and so on.
                    items.add(new SavedItem(items.size(), file.getName(), file.getParent(), file.getAbsolutePath(), null));
                }
            }
        }
        // Cleared after every reload because selection positions refer to the old list.
        mediaAdapter.clearStates();
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemClick(int position) {
        if (editMode) {
            // In edit mode a tap toggles: a selected position goes back to normal, any other
            // becomes selected.
            mediaAdapter.setItemState(position, mediaAdapter.selected.contains(position)
                    ? MediaAdapter.STATE_NORMAL : MediaAdapter.STATE_SELECTED);
            return;
        }
        // The whole list and the tapped index are passed, and the answer comes back under
        // VIEWER_REQUEST.
        Intent intent = new Intent(this, ImageViewerActivity.class)
                .putParcelableArrayListExtra("image_items", items)
                .putExtra("index", position);
        startActivityForResult(intent, VIEWER_REQUEST);
    }

    @Override
    public void onItemLongClick(final int position) {
        new AlertDialog.Builder(this)
                .setItems(R.array.saved_item_options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the row tapped in the dialog, and OPTION_CHOICES maps it to the
                        // choice, so the sixth row (which 5) sends 7.
                        new SavedItemClickListener(SavedActivity.this, position).onClick(dialog, OPTION_CHOICES[which]);
                    }
                })
                .show();
    }

    public void showDeleteConfirm(final ConfirmListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.delete_item_msg)
                .setNegativeButton(R.string.no_label, null)
                .setPositiveButton(R.string.yes_label, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onConfirm(dialog);
                    }
                })
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.saved_menu, menu);
        this.menu = menu;
        // The menu exists only after onCreate, so the stored mode is applied again here to set the
        // group visibility.
        setEditMode(editMode);
        return true;
    }

    private void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Before the menu exists, only the flag and adapter states change; onCreateOptionsMenu
        // applies the visibility later.
        if (menu != null) {
            menu.setGroupVisible(R.id.defaultMenu, !editMode);
            menu.setGroupVisible(R.id.editedMenu, editMode);
        }
        if (!editMode) {
            mediaAdapter.clearStates();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.item_select_all) {
            setEditMode(true);
            // Select all enters edit mode and marks every position.
            for (int i = 0; i < items.size(); i++) {
                mediaAdapter.setItemState(i, MediaAdapter.STATE_SELECTED);
            }
        } else if (id == R.id.item_cancel) {
            setEditMode(false);
        } else if (id == R.id.item_share && !mediaAdapter.selected.isEmpty()) {
            ArrayList<Uri> uris = new ArrayList<>();
            for (int position : mediaAdapter.selected) {
                // Each selected path becomes a Uri through UiUtils. The read-grant flag below lets
                // the receiving app open them.
                uris.add(UiUtils.INSTANCE.getFileUri(this, new File(items.get(position).path)));
            }
            Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType(mimeType)
                    .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(intent, getString(R.string.share_image_label)));
        } else if (id == R.id.item_delete && !mediaAdapter.selected.isEmpty()) {
            showDeleteConfirm(new ConfirmListener() {
                @Override
                public void onConfirm(DialogInterface dialogInterface) {
                    // The dialog is dismissed first, then each selected file is deleted and passed
                    // to refreshMediaStore.
                    dialogInterface.dismiss();
                    for (int position : mediaAdapter.selected) {
                        File file = new File(items.get(position).path);
                        file.delete();
                        UiUtils.INSTANCE.refreshMediaStore(getApplicationContext(), file, mimeType);
                    }
                    // Leaving edit mode and reloading from disk drops the deleted files and their
                    // stale selected positions.
                    setEditMode(false);
                    loadItems();
                }
            });
        }
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the viewer answered OK with is_image_deleted true; any other result
        // leaves the list as it is.
        if (requestCode == VIEWER_REQUEST && resultCode == RESULT_OK && data != null
                && data.getBooleanExtra("is_image_deleted", false)) {
            loadItems();
        }
    }

    /** Deletes the picture at a position, then reloads the list. */
    public class DeleteTask extends AsyncTask<String, Void, Void> {
        public final int position;
        public final String path;

        public DeleteTask(int position) {
            this.position = position;
            // The path is read at construction on the calling thread, so the background work does
            // not read items.
            this.path = items.get(position).path;
        }

        @Override
        protected Void doInBackground(String... mimeTypes) {
            File file = new File(path);
            file.delete();
            UiUtils.INSTANCE.refreshMediaStore(getApplicationContext(), file, mimeTypes[0]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // onPostExecute runs on the main thread, where the grid and emptyView can be updated.
            loadItems();
        }
    }
}
