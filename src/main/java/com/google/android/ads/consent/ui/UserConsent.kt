/*
 * Wraps the consent SDK's ConsentInformation for one context, configured from a Builder whose test
 * device, debug geography and child-directed tag are applied in init. The stored consent status is
 * the shared state: checkUserConsent asks the service to refresh it, the bottom-sheet form sets it
 * through choose, and adMobRequest reads it on every access. The form is a vertical root that
 * first holds the consent layout. The disagree and partner layouts, the root and its params are
 * handed, wrapped in SerializableBox, to the click listener classes.
 */
package com.google.android.ads.consent.ui

import android.content.Context
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.android.ads.consent.ConsentInformation
import com.google.android.ads.consent.ConsentStatus
import com.google.android.ads.consent.DebugGeography
import com.google.android.ads.consent.R
import com.google.android.ads.consent.adapters.AdProviderAdapter
import com.google.android.ads.consent.listener.abstracts.UserConsentInformationCallback
import com.google.android.ads.consent.models.AdProviders
import com.google.android.ads.consent.preferences.UserConsentPreferences
import com.google.android.ads.consent.util.FontUtil
import com.google.android.ads.consent.util.LogDebug
import com.google.android.ads.consent.util.SpannableText
import com.google.android.ads.consent.util.Utils
import com.google.android.ads.consent.widget.ButtonStyleHolder
import com.google.android.ads.consent.widget.VectorDrawableShape
import com.google.android.material.bottomsheet.BottomSheetDialog

import unnamed.AdRequest2
import unnamed.SerializableBox

/**
 * UserConsent.kt
 *
 * The user's ad consent: asks the consent service for it, shows the consent form, keeps the
 * choice and builds the ad request that honours it.
 */
class UserConsent private constructor(builder: Builder) {

    /**
     * Without a context the constructor throws IllegalStateException, so getInstance(null) fails
     * too.
     */
    val context: Context = builder.context ?: throw IllegalStateException("context is not set")
    val isShowingWindowWithAnimation: Boolean = builder.showingWindowWithAnimation

    private val privacyUrl: String? = builder.privacyUrl
    private val publisherId: String? = builder.publisherId
    private val log: String = builder.log
    /**
     * Obtained once at construction and used by every method.
     */
    private val consentInformation: ConsentInformation = ConsentInformation.getInstance(context)
    private val userConsentDialogStyle = UserConsentDialogStyle(context)

    init {
        // The test device is added only when set. Debug geography is always set, either to EEA or
        // to disabled.
        builder.testDeviceId?.let { consentInformation.addTestDevice(it) }
        consentInformation.setDebugGeography(
            if (builder.debugGeography) DebugGeography.DEBUG_GEOGRAPHY_EEA
            else DebugGeography.DEBUG_GEOGRAPHY_DISABLED
        )
        consentInformation.setTagForChildDirectedTreatment(builder.tagForChildDirectedTreatment)
    }

    fun getUserConsentDialogStyle(): UserConsentDialogStyle? = userConsentDialogStyle

    /** The stored status, as its name. */
    val userConsentInformation: String
        get() = consentInformation.consentStatus.toString()

    /** An ad request for the stored status: non-personalized ads ask for npa=1. */
    val adMobRequest: AdRequest2
        get() {
            val builder = AdRequest2.Builder()
            // Only NON_PERSONALIZED adds the extras bundle; any other status gives a plain
            // request.
            if (consentInformation.consentStatus == ConsentStatus.NON_PERSONALIZED) {
                builder.addNetworkExtrasBundle(Bundle().apply { putString("npa", "1") })
            }
            return builder.build()
        }

    fun updateUserConsent(status: ConsentStatus) {
        // Sets and logs the status only; choose records the date.
        consentInformation.consentStatus = status
        LogDebug.d(log, "consent status: $status")
    }

    /** Asks the consent service for the status stored for this publisher. */
    fun checkUserConsent(callback: UserConsentInformationCallback) {
        consentInformation.requestConsentInfoUpdate(
            arrayOf(publisherId), UserConsentInfoUpdateListener(callback, consentInformation)
        )
    }

    /**
     * Shows the consent form in a bottom sheet. Each agree button stores its status and date,
     * closes the form and reports the status; disagree leads to the non-personalized choice.
     */
    fun showUserConsentDialog(callback: UserConsentInformationCallback) {
        val inflater = LayoutInflater.from(context)
        val dialog = BottomSheetDialog(context)
        val rootView = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val rootViewParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // rootView is passed only for layout params (attach is false); only layoutEuConsent is
        // added, near the end.
        val layoutEuConsent = inflater.inflate(R.layout.consent_eu_dialog, rootView, false)
        val layoutDisagree = inflater.inflate(R.layout.consent_eu_disagree, rootView, false)
        val layoutProvider = inflater.inflate(R.layout.consent_eu_partners, rootView, false)
        // One box each for the root, its params and the consent layout is reused by several
        // listeners below.
        val rootBox = box(rootView)
        val paramsBox = box(rootViewParams)
        val euConsentBox = box(layoutEuConsent)

        val changeSetting = layoutEuConsent.findViewById<TextView>(R.id.eu_consent_change_setting)
        val dataIsUsed = context.getString(R.string.consent_data_is_used)
        // The phrase from consent_data_is_used and its DataIsUsedClickSpan are passed to makeLinks
        // as matching one-element arrays.
        SpannableText.INSTANCE.makeLinks(
            changeSetting, arrayOf(dataIsUsed), arrayOf<ClickableSpan>(
                DataIsUsedClickSpan(
                    this, rootBox, box(layoutProvider), paramsBox, box(changeSetting), box(dataIsUsed)
                )
            )
        )
        val personalizedAgree = layoutEuConsent.findViewById<Button>(R.id.eu_consent_personalized_agree)
        personalizedAgree.text = userConsentDialogStyle.buttonPersonalizedIAgreeText
        personalizedAgree.setOnClickListener { choose(dialog, ConsentStatus.PERSONALIZED, callback) }
        val disagree = layoutEuConsent.findViewById<Button>(R.id.btn_eu_consent_disagree)
        disagree.text = userConsentDialogStyle.buttonPersonalizedDisagreeText
        // Disagree stores nothing itself; it hands the disagree layout to
        // ShowDisagreeLayoutClickListener.
        disagree.setOnClickListener(ShowDisagreeLayoutClickListener(rootBox, box(layoutDisagree), paramsBox))

        layoutDisagree.findViewById<ImageView>(R.id.disagree_img_back)
            .setOnClickListener(ShowEuConsentLayoutClickListener(rootBox, euConsentBox, paramsBox))
        layoutDisagree.findViewById<TextView>(R.id.disagree_privacy)
            .setOnClickListener { Utils.INSTANCE.openBrowser(context, privacyUrl) }
        val nonPersonalizedAgree = layoutDisagree.findViewById<Button>(R.id.disagree_btn_non_personalized_agree)
        nonPersonalizedAgree.text = userConsentDialogStyle.buttonPersonalizedAgreeText
        nonPersonalizedAgree.setOnClickListener { choose(dialog, ConsentStatus.NON_PERSONALIZED, callback) }

        layoutProvider.findViewById<ImageView>(R.id.provider_img_back)
            .setOnClickListener(ShowEuConsentLayoutSecondClickListener(rootBox, euConsentBox, paramsBox))
        // The provider list is copied from consentInformation when the form is built, keeping each
        // provider's name and privacy policy URL.
        val providers = ArrayList(consentInformation.adProviders.map { AdProviders(it.name, it.privacyPolicyUrlString) })
        layoutProvider.findViewById<GridView>(R.id.provider_list).adapter =
            AdProviderAdapter(providers, userConsentDialogStyle.linksColor)

        // All three layouts are styled before any is shown, so a layout put on screen later
        // already has its background and font.
        applyStyle(listOf(layoutEuConsent, layoutDisagree, layoutProvider), listOf(personalizedAgree, disagree, nonPersonalizedAgree))
        rootView.addView(layoutEuConsent, rootViewParams)
        dialog.setContentView(rootView)
        // Back presses and outside taps do not close the sheet; choose dismisses it.
        dialog.setCancelable(false)
        if (isShowingWindowWithAnimation) {
            // The animation is set only when the window and its attributes exist.
            dialog.window?.attributes?.windowAnimations = R.style.consent_DialogAnimation
        }
        dialog.setOnShowListener(BottomSheetShowListener)
        dialog.show()
    }

    private fun applyStyle(layouts: List<View>, buttons: List<Button>) {
        val style = userConsentDialogStyle
        val buttonStyle = ButtonStyleHolder(context)
        for (button in buttons) {
            // ButtonStyleHolder runs first. The rounded background and text colour set after it
            // take precedence.
            buttonStyle.applyStyle(button)
            button.background = VectorDrawableShape(context)
                .backgroundColor(style.buttonBackgroundColor)
                .cornerRadius(style.buttonCornerRadius)
                .apply()
            button.setTextColor(style.buttonTextColor)
        }
        for (layout in layouts) {
            layout.background = VectorDrawableShape(context)
                .backgroundColor(style.backgroundColor)
                .cornerRadius(style.allCornerRadius)
                .apply()
            // The font is overridden on each layout.
            FontUtil.INSTANCE.overrideFonts(context, layout, "Roboto-Regular.ttf")
        }
    }

    /**
     * The status is stored first, then the date for that status only; the other date is left as it
     * was. The dialog is dismissed before the callback runs.
     */
    private fun choose(dialog: BottomSheetDialog, status: ConsentStatus, callback: UserConsentInformationCallback) {
        updateUserConsent(status)
        val preferences = UserConsentPreferences.getInstance(context)
        if (status == ConsentStatus.PERSONALIZED) {
            preferences.userConsentPersonalizedDate = Utils.INSTANCE.currentDate
        } else {
            preferences.userConsentNonPersonalizedDate = Utils.INSTANCE.currentDate
        }
        dialog.dismiss()
        callback.onResult(consentInformation, status)
    }

    /**
     * Wraps any value in a new SerializableBox.
     */
    private fun box(value: Any): SerializableBox<Any> = SerializableBox<Any>().apply { this.value = value }

    class Builder {
        internal var context: Context? = null
        internal var privacyUrl: String? = null
        internal var publisherId: String? = null
        internal var testDeviceId: String? = null
        /**
         * Defaults to the class name and is used as the tag for LogDebug.
         */
        internal var log: String = UserConsent::class.java.name
        internal var debugGeography: Boolean = false
        internal var tagForChildDirectedTreatment: Boolean = false
        internal var showingWindowWithAnimation: Boolean = false

        fun setContext(context: Context?) = apply { this.context = context }

        fun setPrivacyUrl(privacyUrl: String?) = apply { this.privacyUrl = privacyUrl }

        fun setPublisherId(publisherId: String?) = apply { this.publisherId = publisherId }

        fun setTestDeviceId(testDeviceId: String) = apply { this.testDeviceId = testDeviceId }

        fun setLog(log: String) = apply { this.log = log }

        fun setDebugGeography(debugGeography: Boolean) = apply { this.debugGeography = debugGeography }

        fun setTagForChildDirectedTreatment(tag: Boolean) = apply { this.tagForChildDirectedTreatment = tag }

        fun setShowingWindowWithAnimation(showing: Boolean) = apply { this.showingWindowWithAnimation = showing }

        /**
         * The constructor reads every field once, so later changes to the builder do not reach the
         * built instance.
         */
        fun build(): UserConsent = UserConsent(this)
    }

    companion object {
        /**
         * Builds a new instance on each call with default settings, leaving publisherId,
         * privacyUrl and testDeviceId null.
         */
        fun getInstance(context: Context?): UserConsent = Builder().setContext(context).build()
    }
}
