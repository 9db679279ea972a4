/*
 * Behaves the same way as ShowEuConsentLayoutClickListener. A click clears the root LinearLayout
 * at once and adds the EU consent view with rootViewParams in a posted task. The box values are
 * cast when clicked, so the root box must hold a LinearLayout and the params box
 * LinearLayout.LayoutParams.
 */
package com.google.android.ads.consent.ui

import android.view.View
import android.widget.LinearLayout

import unnamed.SerializableBox

/**
 * ShowEuConsentLayoutSecondClickListener.kt
 *
 * EU consent layout navigation click listener.
 */
internal class ShowEuConsentLayoutSecondClickListener(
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
