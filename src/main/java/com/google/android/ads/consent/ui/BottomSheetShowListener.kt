/*
 * Fully expands a bottom sheet dialog once it is shown. onShow posts a zero-delay task on a
 * Handler, and that task finds the design_bottom_sheet frame and sets its BottomSheetBehavior
 * state to expanded. The cast and the !! throw unless the dialog is a BottomSheetDialog containing
 * that frame.
 */
package com.google.android.ads.consent.ui

import android.content.DialogInterface
import android.os.Handler
import android.widget.FrameLayout

import com.google.android.ads.consent.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * BottomSheetShowListener.kt
 *
 * Bottom sheet show listener.
 */
object BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val handler = Handler()
        handler.postDelayed({
            (di as BottomSheetDialog)
                .findViewById<FrameLayout>(R.id.design_bottom_sheet)!!.apply {
                    BottomSheetBehavior.from(this)
                        .state = BottomSheetBehavior.STATE_EXPANDED
                }
        }, 0)
    }

}
