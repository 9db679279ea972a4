/*
 * Shows the welcome screen, whose accept line holds two tappable spans: one opens an agreement
 * dialog and the other opens the privacy policy in InternalWebViewActivity. onCreate wires both
 * spans into acceptTextView and sets up the accept button. Each span's draw code reads that
 * field's pressed state and selection to pick its color. Tapping accept while online shows a
 * progress bar and calls requestConsent. On either consent result the agreement is recorded and
 * control passes to ComponentsActivity through launchWithStoragePermission, which also finishes
 * this activity; when offline, only a toast appears.
 */
package com.garlevan.textonphotos.ui.activity

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.ads.consent.ConsentStatus
import com.google.android.ads.consent.util.CheckNetwork
import com.google.android.ads.consent.util.UserConsentSession
import com.garlevan.textonphotos.R
import unnamed.AdConfig
import unnamed.BaseActivity
import com.google.android.ads.consent.util.FontUtil
import unnamed.PermissionHelper
import unnamed.PermissionRequest
import unnamed.UiUtils.INSTANCE as UiUtils

/**
 * Welcome page where the user accepts the terms and the privacy policy.
 */
class WelcomeActivity : BaseActivity() {

    /**
     * Assigned in onCreate. The span draw code below dereferences it with !!, so it must be set
     * before any span is drawn.
     */
    private var acceptTextView: TextView? = null

    /**
     * Starts the target activity with a "PERMISSION_LIST" extra holding one write-storage request.
     * It calls PermissionHelper.prepare first and then finishes, so back navigation does not
     * return to the welcome screen.
     */
    fun launchWithStoragePermission(targetActivity: Class<*>) {
        val intent = Intent(this, targetActivity)
        val permissions = arrayListOf(PermissionRequest("", "", 0, "android.permission.WRITE_EXTERNAL_STORAGE"))
        PermissionHelper.prepare(this)
        startActivity(intent.putExtra("PERMISSION_LIST", permissions))
        finish()
    }

    /**
     * Builds the agreement dialog with a tappable privacy link and shows it. Any failure along the
     * way is caught and printed, and in that case no dialog appears.
     */
    private fun showAgreementDialog() {
        try {
            val privacyText = resources.getString(R.string.privacy_policy_label)
            val termsText = resources.getString(R.string.terms_text)
            // The terms string is used as a format pattern, and the privacy label is substituted
            // into its placeholder.
            val termsHtmlText = String.format(termsText, privacyText)

            val dialog = Dialog(this)
            val dialogCustomView = layoutInflater.inflate(R.layout.dialog_agreement, null)
            val valueAgreementMsgTextView = dialogCustomView.findViewById<TextView>(R.id.valueAgreementMsg)
            val btnOk = dialogCustomView.findViewById<Button>(R.id.btnOk)
            valueAgreementMsgTextView.setTextColor(Color.parseColor("#3C3F41"))
            // Posting defers the font override to a later pass of the main thread, after the rest
            // of this method has finished setting up the view.
            dialogCustomView.post {
                FontUtil.INSTANCE.overrideFonts(this, dialogCustomView, "fonts/HacenTunisiaLt.ttf")
            }

            // Message
            valueAgreementMsgTextView.text = termsHtmlText
            // Without a link movement method, touches would never reach the clickable spans
            // attached below.
            valueAgreementMsgTextView.movementMethod = LinkMovementMethod.getInstance()
            dialog.setContentView(dialogCustomView)
            // The !! throws if the dialog has no window, and the catch block below absorbs that.
            val window = dialog.window!!

            window.attributes.windowAnimations = R.style.DialogAnimation
            valueAgreementMsgTextView.setLinkTextColor(Color.BLACK)
            val privacyClick = object : ClickableSpan() {
                override fun onClick(textView: View) {
                    // FLAG_ACTIVITY_NEW_TASK is added to the launch intent.
                    startActivity(Intent(this@WelcomeActivity, InternalWebViewActivity::class.java)
                            .putExtra("fast_web_view_title", resources.getString(R.string.privacy_policy_label))
                            .putExtra("fast_web_view_url", AdConfig.privacyPolicyUrl())
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    super.updateDrawState(textPaint)
                    textPaint.isUnderlineText = true
                    // This reads the selection of acceptTextView, not the dialog's text. If that
                    // view is pressed with the privacy text selected, the link draws dark gray; in
                    // every other case it draws red.
                    val selectedText = if (acceptTextView!!.isPressed && acceptTextView?.selectionStart != -1) {
                        acceptTextView?.text.toString().substring(acceptTextView!!.selectionStart, acceptTextView!!.selectionEnd)
                    } else {
                        ""
                    }
                    textPaint.color = if (selectedText == privacyText) {
                        Color.DKGRAY
                    } else {
                        Color.RED
                    }
                }
            }

            // Labels and spans are passed as parallel arrays, matched index for index.
            UiUtils.setClickableLinks(valueAgreementMsgTextView, arrayOf(privacyText), arrayOf(privacyClick))
            btnOk.setOnClickListener( DismissListener(dialog))
            // Activity.isDestroyed exists only from API 17. Showing a dialog for a destroyed
            // activity would fail, so in that case the dialog is skipped.
            if (Build.VERSION.SDK_INT >= 17 && !isDestroyed) {
                dialog.show()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * The custom exit transition is applied right after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.trans_right_out)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.makeStatusBarTransparent(this)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        setContentView(R.layout.activity_welcome)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        // The decor view is the root of the whole window, so the font pass reaches every view in
        // the layout.
        val viewGroup = window.decorView as ViewGroup
        // Apply the app font to every view of the layout
        UiUtils.applyFontToViews(this, viewGroup, "fonts/HacenTunisiaLt.ttf")
        acceptTextView = findViewById<View>(R.id.checkBoxAcceptText) as TextView

        val buttonAccept = findViewById<View>(R.id.btnAccept) as Button
        val termsLabel = resources.getString(R.string.terms_label)
        val privacyLabel = resources.getString(R.string.privacy_policy_label)
        acceptTextView?.setLinkTextColor(Color.WHITE)
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                widget.invalidate()
                showAgreementDialog()
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = true
                // The selected substring is compared with the terms label. For example, if the
                // field is pressed and exactly that label is selected, the span draws white;
                // otherwise it draws yellow.
                val selectedText = if (acceptTextView!!.isPressed && acceptTextView?.selectionStart != -1) {
                    acceptTextView?.text.toString().substring(acceptTextView!!.selectionStart, acceptTextView?.selectionEnd!!)
                } else {
                    ""
                }
                textPaint.color = if (selectedText == termsLabel) {
                    Color.WHITE
                } else {
                    Color.YELLOW
                }
            }
        }
        val privacyClick = object : ClickableSpan() {
            override fun onClick(textView: View) {
                startActivity(Intent(this@WelcomeActivity, InternalWebViewActivity::class.java)
                        .putExtra("fast_web_view_title", resources.getString(R.string.privacy_policy_label))
                        .putExtra("fast_web_view_url", AdConfig.privacyPolicyUrl())
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }

            override fun updateDrawState(textPaint: TextPaint) {
                super.updateDrawState(textPaint)
                textPaint.isUnderlineText = true
                // Works the same way as the terms span, but matches privacyLabel.
                val selectedText = if (acceptTextView?.isPressed!! && acceptTextView!!.selectionStart != -1) {
                    acceptTextView!!.text.toString().substring(acceptTextView!!.selectionStart, acceptTextView!!.selectionEnd)
                } else {
                    ""
                }
                textPaint.color = if (selectedText == privacyLabel) {
                    Color.WHITE
                } else {
                    Color.YELLOW
                }
            }
        }

        // Index 0 links termsLabel to termsClick and index 1 links privacyLabel to privacyClick.
        UiUtils.setClickableLinks(acceptTextView!!, arrayOf(termsLabel, privacyLabel), arrayOf(termsClick, privacyClick))
        buttonAccept.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val networkUtil = CheckNetwork.getInstance(this@WelcomeActivity)
                // Consent is requested only when a network is available, so offline taps never
                // leave the progress bar spinning.
                if (networkUtil.isOnline) {
                    findViewById<ProgressBar>(R.id.progressBarLoading).visibility = View.VISIBLE
                    requestConsent(object : BaseActivity.ConsentCallback {
                        // A consent error still counts as acceptance: the agreement is stored and
                        // the flow continues exactly as on success.
                        override fun onConsentError(error: String) {
                            findViewById<ProgressBar>(R.id.progressBarLoading).visibility = View.INVISIBLE
                            UserConsentSession.getInstance(this@WelcomeActivity).setUserConfirmAgreement(true)
                            launchWithStoragePermission(ComponentsActivity::class.java)
                        }

                        // The returned status is not inspected. Every status records the agreement
                        // and proceeds to ComponentsActivity.
                        override fun onConsentStatus(status: ConsentStatus) {
                            findViewById<ProgressBar>(R.id.progressBarLoading).visibility = View.INVISIBLE
                            val targetActivity: Class<*>
                            UserConsentSession.getInstance(this@WelcomeActivity).setUserConfirmAgreement(true)
                            targetActivity = ComponentsActivity::class.java
                            launchWithStoragePermission(targetActivity)
                        }
                    })
                } else {
                    // When offline, the user stays on this screen and can tap accept again.
                    Toast.makeText(this@WelcomeActivity, resources.getString(R.string.no_network_found_txt), Toast.LENGTH_LONG).show()
                }
            }
        })
    }
}
