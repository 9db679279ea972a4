/*
 * Handles a choice from an options dialog for one saved item. The index of the chosen option
 * selects the action, and that action works on the item at the fixed position in the activity's
 * list. The choices are a details notice, sharing through a chooser, deleting after a
 * confirmation, setting the item as wallpaper on a background task, entering multi-select edit
 * mode, a package check, and sending to a single fixed app. Any other index, including 5, does
 * nothing. Results and failures are reported to the user through toasts on the activity.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.Toast;

import com.garlevan.textonphotos.R;
import com.garlevan.textonphotos.ui.activity.SavedActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class SavedItemClickListener implements DialogInterface.OnClickListener {
    public final SavedActivity activity;
    /**
     * Index into activity.items. It is read when the dialog is clicked, so the list must still
     * hold an entry at this index then.
     */
    public final int position;

    public SavedItemClickListener(SavedActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        // String.valueOf turns a null path into the text "null" instead of throwing, so a missing
        // path only surfaces later, when the file is opened.
        final String path = String.valueOf(this.activity.items.get(this.position).path);
        switch (which) {
            case 0:
                Toast.makeText(this.activity, "Details are only available for new saved items from updated app's version", Toast.LENGTH_LONG).show();
                return;
            case 1:
                final SavedActivity savedActivity = this.activity;
                final String string = savedActivity.getResources().getString(R.string.share_image_label);
                try {
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    intent.putExtra("android.intent.extra.STREAM", UiUtils.INSTANCE.getFileUri(savedActivity, new File(path)));
                    savedActivity.startActivity(Intent.createChooser(intent, String.valueOf(string)));
                } catch (ActivityNotFoundException e) {
                    // Reached when no activity can take the intent; the user then sees the
                    // not-installed message.
                    e.printStackTrace();
                    Toast.makeText(savedActivity, savedActivity.getResources().getString(R.string.ig_not_installed_msg), Toast.LENGTH_LONG).show();
                }
                return;
            case 2:
                // Deletion waits for the user's confirmation. The listener dismisses the confirm
                // dialog first and then runs a DeleteTask for this position, passing the
                // activity's mimeType as the task argument.
                this.activity.showDeleteConfirm(new SavedActivity.ConfirmListener() {
                    @Override
                    public void onConfirm(DialogInterface dialogInterface) {
                        if (dialogInterface == null) {
                            Preconditions.throwParameterIsNull("dialogInterface");
                            throw null;
                        }
                        dialogInterface.dismiss();
                        activity.new DeleteTask(position).execute(activity.mimeType);
                    }
                });
                break;
            case 3:
                // Setting the wallpaper runs off the main thread. onPreExecute shows an applying
                // toast, doInBackground decodes the file and applies the bitmap and returns a
                // Boolean, and onPostExecute turns that Boolean into a success or failure toast.
                new AsyncTask() {
                    @Override
                    public Object doInBackground(Object[] params) {
                        Void[] voidArr = (Void[]) params;
                        if (voidArr == null) {
                            Preconditions.throwParameterIsNull("params");
                            throw null;
                        }
                        // decodeFile yields null for a missing or undecodable file, which is
                        // reported as a failure, as is an I/O error.
                        final Bitmap bitmap = BitmapFactory.decodeFile(activity.items.get(position).path);
                        final WallpaperManager instance = WallpaperManager.getInstance(activity);
                        try {
                            if (instance != null) {
                                if (bitmap != null) {
                                    instance.setBitmap(bitmap);
                                    instance.suggestDesiredDimensions(500, 500);
                                } else {
                                    return false;
                                }
                            } else {
                                instance.suggestDesiredDimensions(500, 500);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            return false;
                        }
                        return true;
                    }

                    @Override
                    public void onPostExecute(Object object) {
                        super.onPostExecute(object);
                        final SavedActivity savedActivity = activity;
                        // Only a result equal to Boolean.TRUE counts as success; a false or null
                        // result shows the failure string.
                        int message = Boolean.TRUE.equals(object) ? R.string.wallpaper_set_success_label : R.string.failed;
                        Toast.makeText(savedActivity, savedActivity.getResources().getString(message), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPreExecute() {
                        super.onPreExecute();
                        final SavedActivity savedActivity = SavedItemClickListener.this.activity;
                        Toast.makeText(savedActivity, savedActivity.getResources().getString(R.string.applying_label), Toast.LENGTH_SHORT).show();
                    }
                }.execute(new Void[0]);
                break;
            case 4:
                // Edit mode hides the default menu group, shows the edited group and sets editMode
                // before the tapped row is marked.
                SavedActivity.getMenu(this.activity).setGroupVisible(R.id.defaultMenu, false);
                SavedActivity.getMenu(this.activity).setGroupVisible(R.id.editedMenu, true);
                this.activity.editMode = true;
                final MediaAdapter mediaAdapter = SavedActivity.getMediaAdapter(this.activity);
                if (mediaAdapter != null) {
                    // The tapped row only is marked selected.
                    mediaAdapter.setItemState(this.position, MediaAdapter.STATE_SELECTED);
                }
                break;
            case 6:
                // The item's path is collected into a one-element list. The app's own package name
                // and the PackageManager are then passed to UiUtils.isPackageInstalled.
                final ArrayList list = new ArrayList();
                final ArrayList<SavedItem> items = this.activity.items;
                if (items == null) {
                    Preconditions.throwNpe();
                    throw null;
                }
                list.add(String.valueOf(items.get(this.position).path));
                final String packageName = this.activity.getPackageName();
                Preconditions.checkExpressionValueIsNotNull(packageName, "packageName");
                final PackageManager packageManager = this.activity.getPackageManager();
                Preconditions.checkExpressionValueIsNotNull(packageManager, "packageManager");
                UiUtils.INSTANCE.isPackageInstalled(packageName, packageManager);
                return;
            case 7:
                final Context context = this.activity;
                try {
                    final Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("image/*");
                    // setPackage limits the send to one fixed app. If that app is absent,
                    // startActivity throws ActivityNotFoundException and the catch below shows the
                    // not-installed message.
                    intent.setPackage("com.whatsapp");
                    final UiUtils instance = UiUtils.INSTANCE;
                    if (context != null) {
                        intent.putExtra("android.intent.extra.STREAM", instance.getFileUri(context, new File(path)));
                        context.startActivity(intent);
                        return;
                    }
                    Preconditions.throwNpe();
                    throw null;
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    if (context == null) {
                        Preconditions.throwNpe();
                        throw null;
                    }
                    // Uses the same not-installed message and long toast as the share-chooser
                    // failure.
                    Toast.makeText(context, context.getResources().getString(R.string.ig_not_installed_msg), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
}
