/*
 * Switches the root LinearLayout to the EU consent layout on click. Existing children are removed
 * right away, and the consent view is added with rootViewParams in a posted task, after the
 * current message finishes. The box values are cast at click time and must match those types.
 */
package com.google.android.ads.consent.ui

import android.view.View
import android.widget.LinearLayout

import unnamed.SerializableBox

/**
 * ShowEuConsentLayoutClickListener.kt
 *
 * EU consent layout navigation click listener.
 */
internal class ShowEuConsentLayoutClickListener(
    private val rootView: SerializableBox<*>,
    private val layoutEuConsent: SerializableBox<*>,
    private val rootViewParams: SerializableBox<*>
) : View.OnClickListener {

    override fun onClick(v: View?) {
        (rootView.value as LinearLayout).removeAllViews()
        (rootView.value as LinearLayout).post {
            (rootView.value as LinearLayout)
                .addView(
                    layoutEuConsent.value as View,
                    rootViewParams.value as LinearLayout.LayoutParams
                )
        }
    }

}
