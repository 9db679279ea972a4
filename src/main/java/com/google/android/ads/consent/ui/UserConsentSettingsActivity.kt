/*
 * Shows a settings screen where the user picks personalized or non-personalized ads and submits
 * that choice again. onCreate reads the privacy URL and publisher id that start puts in the intent
 * and builds a UserConsent. It then wires two check boxes that exclude each other, plus two texts
 * whose link phrases open either a provider list dialog or the privacy page. Changing a box
 * enables the revoke button, which opens confirmDialog; on "Yes" it submits the checked status,
 * stores today's date in UserConsentPreferences and refreshes the date labels through
 * updateCurrentDate. Every view field and the preferences are assigned only when the intent
 * carries extras, and the other methods rely on that.
 */
package com.google.android.ads.consent.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CheckBox
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import com.google.android.ads.consent.ConsentInformation
import com.google.android.ads.consent.ConsentStatus
import com.google.android.ads.consent.R
import com.google.android.ads.consent.adapters.AdProviderAdapter
import com.google.android.ads.consent.models.AdProviders
import com.google.android.ads.consent.preferences.UserConsentPreferences
import com.google.android.ads.consent.util.FontUtil
import com.google.android.ads.consent.util.SpannableText
import com.google.android.ads.consent.util.Utils
import com.google.android.ads.consent.widget.CustomToolbar

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import unnamed.AdConfig

class UserConsentSettingsActivity : AppCompatActivity() {

    /**
     * Built in onCreate from the intent extras; it stays null when there are none, and
     * confirmDialog dereferences it with !!.
     */
    private var userConsent: UserConsent? = null

    /**
     * Both boxes behave like a radio pair only through the listeners set in onCreate, which
     * uncheck the other box when one is checked.
     */
    private var checkBoxPersonalizedAds: CheckBox? = null
    private var checkBoxNonPersonalizedAds: CheckBox? = null
    /**
     * Enabled by any check box change and disabled again 500 ms after the user confirms in
     * confirmDialog.
     */
    private var btnRevokeConsent: Button? = null

    private var tvDatePersonalizedAds: TextView? = null
    private var tvDateNonPersonalizedAds: TextView? = null

    private var tvTextPersonalizedAds: TextView? = null
    private var tvTextNonPersonalizedAds: TextView? = null

    /**
     * Set to true when "Yes" submits PERSONALIZED and to false when it submits NON_PERSONALIZED.
     */
    private var isAlreadyUpdated: Boolean = false

    /**
     * Holds the last submission date for each status; assigned at the end of onCreate, just before
     * the date labels are first filled.
     */
    private var userConsentPreferences: UserConsentPreferences? = null

    /**
     * Asks for confirmation, then submits the status of whichever box is checked; "No" only
     * dismisses.
     */
    private fun confirmDialog() {
        val dialog: AlertDialog = AlertDialog.Builder(this)
                .setMessage("Are you sure to want update consent?")
                .setNegativeButton("No", DialogInterface.OnClickListener { dialogInterface, _ ->
                    dialogInterface.dismiss()
                })
                .setPositiveButton("Yes", DialogInterface.OnClickListener { dialogInterface, _ ->

                    if (checkBoxPersonalizedAds!!.isChecked) {

                        // The personalized box is tested first. If the user has unchecked both
                        // boxes, neither branch runs: nothing is submitted, but the button is
                        // still disabled below.
                        userConsent?.updateUserConsent(ConsentStatus.PERSONALIZED)
                        // The date is stored before updateCurrentDate so that the label reads the
                        // new value from the preferences.
                        userConsentPreferences!!.userConsentPersonalizedDate = Utils.INSTANCE.getCurrentDate()
                        updateCurrentDate()
                        isAlreadyUpdated = true

                    } else if (checkBoxNonPersonalizedAds!!.isChecked) {

                        userConsent?.updateUserConsent(ConsentStatus.NON_PERSONALIZED)
                        userConsentPreferences!!.userConsentNonPersonalizedDate = Utils.INSTANCE.getCurrentDate()
                        updateCurrentDate()
                        isAlreadyUpdated = false

                    }

                    // Disabling after a delay means the button stays off until the next check box
                    // change re-enables it through setEnableBtnRevokeConsent.
                    Handler().postDelayed({
                        btnRevokeConsent?.isEnabled = false
                    }, 500)

                    dialogInterface?.dismiss()
                }).create()

        // The animation style must be set on the window before show() for it to apply; it is set
        // only when the builder flag was true.
        if (userConsent!!.isShowingWindowWithAnimation) {
            dialog.window!!.attributes.windowAnimations = R.style.consent_DialogAnimation
        }

        dialog.show()
    }

    /**
     * Builds a full-width dialog listing every ad provider known to ConsentInformation, with a
     * close icon in place of the back image.
     */
    private fun providerDialog() {

        val dialog = Dialog(this, R.style.consent_DialogTheme)

        val layoutProvider = LayoutInflater.from(this).inflate(R.layout.consent_eu_partners, null)

        val providerTitle = layoutProvider.findViewById<TextView>(R.id.provider_title)
        val providerIcon = layoutProvider.findViewById<ImageView>(R.id.provider_icon)
        val providerLabel = layoutProvider.findViewById<TextView>(R.id.provider_label)
        val providerPrivacy = layoutProvider.findViewById<TextView>(R.id.provider_privacy)
        val providerList = layoutProvider.findViewById<GridView>(R.id.provider_list)
        val providerImgBack = layoutProvider.findViewById<ImageView>(R.id.provider_img_back)

        providerIcon.visibility = View.GONE
        providerImgBack.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.consent_ic_close_white_24dp))
        providerImgBack.setColorFilter(Color.DKGRAY)
        providerImgBack.setOnClickListener {
            dialog.dismiss()
        }

        // Each provider's name and privacy policy URL are copied into AdProviders in iteration
        // order, which is the order the grid shows them.
        val list = ArrayList<AdProviders>()

        val instance = ConsentInformation.getInstance(this)
        for (adProvider in instance.adProviders) {
            val name = adProvider.name
            val url = adProvider.privacyPolicyUrlString

            list.add(AdProviders(name, url))
        }

        val adapter = AdProviderAdapter(list, Color.RED)
        providerList.adapter = adapter

        // Fonts are overridden across the inflated tree before it becomes the dialog content.
        FontUtil.INSTANCE.overrideFonts(this, layoutProvider, "Roboto-Regular.ttf")

        dialog.setContentView(layoutProvider)
        // Window sizing comes after setContentView. The transparent background lets the layout's
        // own background and shape show.
        dialog.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.show()
    }

    /**
     * Called from both check box listeners; it only ever turns the button on.
     */
    private fun setEnableBtnRevokeConsent() {

        if (!btnRevokeConsent!!.isEnabled) {
            btnRevokeConsent?.isEnabled = true
        }
    }

    /**
     * Both labels use the same format string. Before userConsentPreferences is assigned, the
     * formatted argument is null.
     */
    fun updateCurrentDate() {

        tvDatePersonalizedAds?.let { personalizedAdsDate ->
            personalizedAdsDate.text = String.format(resources.getString(R.string.consent_personal_ads_date), userConsentPreferences?.userConsentPersonalizedDate)
        }

        tvDateNonPersonalizedAds?.let { nonPersonalizedAdsDate ->
            nonPersonalizedAdsDate.text = String.format(resources.getString(R.string.consent_personal_ads_date), userConsentPreferences?.userConsentNonPersonalizedDate)
        }
    }

    /**
     * All setup after the toolbar happens only when the intent has extras; without them the layout
     * shows with no texts filled and no listeners.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.consent_eu_activity_settings)

        // Lets vector drawables be loaded from resources on older platform versions.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        val toolbar = findViewById<CustomToolbar>(R.id.toolbar)
        this.setSupportActionBar(toolbar)
        if (this.supportActionBar != null) {
            this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            this.supportActionBar?.setHomeButtonEnabled(true)
            this.supportActionBar?.title = resources.getString(R.string.consent_settings)

            // The toolbar font is changed only when the support action bar was set.
            Utils.INSTANCE.deepChangeFont(this, toolbar, "fonts/Cocon-Next-Arabic.ttf")
        }

        val intent = intent
        val intentExtras = intent.extras
        intentExtras?.let {

            val privacyUrl = it.getString("extra_key_privacy_url")
            val publisherId = it.getString("extra_key_publisher_id")

            userConsent = UserConsent
                    .Builder()
                    .setContext(this)
                    .setPrivacyUrl(privacyUrl)
                    .setPublisherId(publisherId)
                    .setTestDeviceId("YOUR_TEST_DEVICE_ID")
                    .setLog(UserConsentSettingsActivity::class.java.name)
                    .setDebugGeography(AdConfig.debugGeography())
                    .setTagForChildDirectedTreatment(false)
                    .setShowingWindowWithAnimation(true)
                    .build()

            checkBoxPersonalizedAds = findViewById(R.id.radio_btn_personalized_ads)
            checkBoxNonPersonalizedAds = findViewById(R.id.radio_btn_non_personalized_ads)
            btnRevokeConsent = findViewById(R.id.btn_revoke_consent)
            tvDatePersonalizedAds = findViewById(R.id.tv_date_personalized_ads)
            tvDateNonPersonalizedAds = findViewById(R.id.tv_date_non_personalized_ads)
            tvTextPersonalizedAds = findViewById(R.id.tv_text_personalized_ads)
            tvTextNonPersonalizedAds = findViewById(R.id.tv_text_non_personalized_ads)

            // Both link phrases are kept as exact strings, because makeLinks and the
            // pressed-colour checks below match text against them.
            val providerText = resources.getString(R.string.consent_personal_ads_link)
            val privacyLink = String.format(resources.getString(R.string.consent_non_personal_ads_link), resources.getString(R.string.consent_privacy_policy))

            tvTextPersonalizedAds?.let { personalizedAdsText ->
                personalizedAdsText.text = String.format(resources.getString(R.string.consent_personal_ads_text), providerText)
            }

            // Unlike the personalized text, this one uses the layout's existing text as its format
            // string.
            tvTextNonPersonalizedAds?.let { nonPersonalizedAdsText ->
                nonPersonalizedAdsText.text = String.format(nonPersonalizedAdsText.text.toString(), privacyLink)
            }

            // Tapping the provider phrase opens providerDialog.
            val personalizedSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    providerDialog()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    // 14 dp converted to pixels for the current screen, e.g. 28 px at a density of
                    // 2.0.
                    ds.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics)

                    // Darker link color while the link itself is being pressed
                    val pressedColor = when (tvTextPersonalizedAds!!.isPressed && tvTextPersonalizedAds!!.selectionStart != -1) {
                        true -> {
                            // The selected range is compared with providerText. Only when it
                            // matches exactly does the darker colour apply; otherwise, or when not
                            // pressed, the normal link colour is used.
                            val clickedText = tvTextPersonalizedAds!!.text.toString().substring(tvTextPersonalizedAds!!.selectionStart, tvTextPersonalizedAds!!.selectionEnd)
                            when (clickedText == providerText) {
                                true -> {
                                    "#2E409F"
                                }
                                else -> {
                                    "#2781D2"
                                }
                            }
                        }
                        else -> "#2781D2"
                    }

                    ds.color = Color.parseColor(pressedColor)
                }
            }

            // Opens privacyUrl from the intent extras in a browser; it follows the same styling
            // rules as the span above.
            val nonPersonalizedSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    Utils.INSTANCE.openBrowser(this@UserConsentSettingsActivity, privacyUrl)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14f, resources.displayMetrics)

                    val pressedColor = when (tvTextNonPersonalizedAds!!.isPressed && tvTextNonPersonalizedAds?.selectionStart != -1) {
                        true -> {
                            // Same check as the personalized span, but matched against
                            // privacyLink.
                            val clickedText = tvTextNonPersonalizedAds?.text.toString().substring(tvTextNonPersonalizedAds!!.selectionStart, tvTextNonPersonalizedAds!!.selectionEnd)
                            when (clickedText == privacyLink) {
                                true -> {
                                    "#2E409F"
                                }
                                else -> {
                                    "#2781D2"
                                }
                            }
                        }
                        else -> "#2781D2"
                    }

                    ds.color = Color.parseColor(pressedColor)
                }
            }

            // Runs after both texts are formatted, so the phrases to link are present in the
            // displayed text.
            SpannableText.INSTANCE.makeLinks(tvTextPersonalizedAds!!, arrayOf(providerText), arrayOf<ClickableSpan>(personalizedSpan))
            SpannableText.INSTANCE.makeLinks(tvTextNonPersonalizedAds!!, arrayOf(privacyLink), arrayOf<ClickableSpan>(nonPersonalizedSpan))

            // Only an exact match with the PERSONALIZED status string checks the personalized box;
            // any other value checks non-personalized.
            when (userConsent!!.userConsentInformation == ConsentStatus.PERSONALIZED.toString()) {

                true -> {
                    checkBoxPersonalizedAds?.isChecked = true
                    checkBoxNonPersonalizedAds?.isChecked = false
                }
                else -> {
                    checkBoxPersonalizedAds?.isChecked = false
                    checkBoxNonPersonalizedAds?.isChecked = true
                }
            }

            // The listeners are attached after the initial checked state is set, so that setup
            // does not enable the revoke button.
            checkBoxPersonalizedAds?.setOnCheckedChangeListener { _, isChecked ->
                when (isChecked) {

                    true -> {
                        // Unchecking the other box fires its own listener with false, which just
                        // calls setEnableBtnRevokeConsent again.
                        checkBoxNonPersonalizedAds?.isChecked = false
                    }
                    false -> {}
                }
                setEnableBtnRevokeConsent()
            }

            checkBoxNonPersonalizedAds?.setOnCheckedChangeListener { _, isChecked ->
                when (isChecked) {

                    true -> {
                        checkBoxPersonalizedAds?.isChecked = false
                    }
                    false -> {}
                }
                setEnableBtnRevokeConsent()
            }

            btnRevokeConsent?.setOnClickListener {
                confirmDialog()
            }

            // Assigned last; updateCurrentDate then fills both date labels from the stored values.
            userConsentPreferences = UserConsentPreferences.getInstance(this)
            updateCurrentDate()
        }
    }


    /**
     * The toolbar's home arrow closes the screen, but the item is still passed on to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {

        when (item!!.itemId) {

            android.R.id.home -> {
                finish()
            }
        }

        return super.onOptionsItemSelected(item)
    }

    companion object {

        /**
         * The extra keys must match the ones onCreate reads; otherwise onCreate finds no extras
         * and skips all setup.
         */
        fun start(context: Context, privacyUrl: String, publisherId: String) {
            context.startActivity(Intent(context, UserConsentSettingsActivity::class.java)
                    .putExtra("extra_key_privacy_url", privacyUrl)
                    .putExtra("extra_key_publisher_id", publisherId))
        }
    }
}
