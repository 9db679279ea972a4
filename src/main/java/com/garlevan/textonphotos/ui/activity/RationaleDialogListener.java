/*
 * Handles the two buttons of GalleryActivity's storage rationale dialog. Mode 0 requests both
 * permissions with code 1, so the answer reaches onRequestPermissionsResult. Mode 1 finishes the
 * activity. The target is cast to GalleryActivity, and any other mode throws a
 * NullPointerException.
 */
package com.garlevan.textonphotos.ui.activity;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public final class RationaleDialogListener implements DialogInterface.OnClickListener {
    // 0 asks for the storage permissions again, 1 closes the activity
    public final int mode;
    public final Object target;

    public RationaleDialogListener(int mode, Object target) {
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
        ActivityCompat.requestPermissions((GalleryActivity) this.target, GalleryActivity.Companion.getPermissions(), 1);
    }
}
