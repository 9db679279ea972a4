/*
 * Closes the clicked dialog by dismissing and then cancelling it. The button id is ignored, and a
 * null dialog is skipped.
 */
package com.google.android.ads.consent.ui

import android.content.DialogInterface

/**
 * RevokeConsentDialogClickListener.kt
 *
 * Revocation dialog click listener.
 */
object RevokeConsentDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface?, id: Int) {
        di?.dismiss()
        di?.cancel()
    }

}
