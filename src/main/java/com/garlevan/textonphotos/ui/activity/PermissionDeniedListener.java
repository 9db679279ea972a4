/*
 * Handles the two buttons of GalleryActivity's permission-denied dialog. Mode 0 reruns the
 * permission flow through retryStoragePermissions, and mode 1 finishes the activity. The target is
 * cast to GalleryActivity, and any other mode throws a NullPointerException.
 */
package com.garlevan.textonphotos.ui.activity;

import android.content.DialogInterface;

public final class PermissionDeniedListener implements DialogInterface.OnClickListener {
    // 0 retries the permission check, 1 closes the activity
    public final int mode;
    public final Object target;

    public PermissionDeniedListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int currentMode = this.mode;
        if (currentMode != 0) {
            if (currentMode != 1) {
                throw null;
            }
            ((GalleryActivity) this.target).finish();
            return;
        }
        GalleryActivity.retryStoragePermissions((GalleryActivity) this.target);
    }
}
