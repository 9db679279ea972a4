/*
 * Handles and styles the "data is used" link inside the consent text. A click replaces the content
 * of the root LinearLayout with the view held in layoutProvider. Drawing sizes the span from
 * privacyTextSize and colors it by pressed and selection state. Each box's value is cast when it
 * is used, so it must hold the expected type.
 */
package com.google.android.ads.consent.ui

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import unnamed.SerializableBox

/**
 * DataIsUsedClickSpan.kt
 *
 * Click span handler for `What data is used` clicked.
 */
internal class DataIsUsedClickSpan (
    private val consent: UserConsent,
    private val rootView: SerializableBox<*>,
    private val layoutProvider: SerializableBox<*>,
    private val rootViewParams: SerializableBox<*>,
    private val euConsentChangeSetting: SerializableBox<*>,
    private val dataIsUsed: SerializableBox<*>
) : ClickableSpan() {

    /**
     * All children are removed at once, but the new view is added in a posted task, after the
     * current message has finished. The same rootViewParams are used for every switch.
     */
    override fun onClick(widget: View) {
        (rootView.value as LinearLayout).removeAllViews()
        (rootView.value as LinearLayout).post {
            (rootView.value as LinearLayout)
                .addView(layoutProvider.value as View, rootViewParams.value as LinearLayout.LayoutParams)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)

        ds.isUnderlineText = false

        val userConsentDialogStyle = consent.getUserConsentDialogStyle()
        val textSize = userConsentDialogStyle!!.privacyTextSize
        val metrics = consent.context.resources.displayMetrics
        // privacyTextSize is read in dp, so a size of 12 on a screen with density 2 gives 24 px.
        ds.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            textSize.toFloat(), metrics
        )

        // bodyTextColor is used only while the text view is pressed and its selection spans
        // exactly the dataIsUsed string. In every other case, including no selection (start -1),
        // privacyTextColor is used.
        val text = euConsentChangeSetting.value as TextView?
        if (text!!.isPressed) {
            if (text.selectionStart != -1 && text.text.toString().substring(
                    text.selectionStart,
                    text.selectionEnd
                ) == dataIsUsed.value as String?) {
                ds.color = consent.getUserConsentDialogStyle()!!.bodyTextColor
            } else {
                ds.color = consent.getUserConsentDialogStyle()!!.privacyTextColor
            }
        } else {
            ds.color = consent.getUserConsentDialogStyle()!!.privacyTextColor
        }
    }

}
