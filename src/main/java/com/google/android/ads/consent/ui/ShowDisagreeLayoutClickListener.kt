/*
 * Switches the root LinearLayout to the disagree layout on click. Children are removed
 * immediately, and the disagree view is added in a posted task using rootViewParams. Each box's
 * value is cast at click time, so it must hold a LinearLayout, a View or LayoutParams as used.
 */
package com.google.android.ads.consent.ui

import android.view.View
import android.widget.LinearLayout

import unnamed.SerializableBox

/**
 * ShowDisagreeLayoutClickListener.kt
 *
 * Disagree layout navigation click listener.
 */
internal class ShowDisagreeLayoutClickListener(
    private val rootView: SerializableBox<*>,
    private val layoutDisagree: SerializableBox<*>,
    private val rootViewParams: SerializableBox<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (rootView.value as LinearLayout).removeAllViews()
        (rootView.value as LinearLayout).post {
            (rootView.value as LinearLayout)
                .addView(
                    layoutDisagree.value as View,
                    rootViewParams.value as LinearLayout.LayoutParams
                )
        }
    }

}
