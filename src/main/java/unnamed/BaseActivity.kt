package unnamed

import androidx.appcompat.app.AppCompatActivity

import com.google.android.ads.consent.ConsentInformation
import com.google.android.ads.consent.ConsentStatus
import com.google.android.ads.consent.listener.abstracts.UserConsentInformationCallback
import com.google.android.ads.consent.ui.UserConsent

/**
 * Base of the app's screens: asks for the user's ad consent.
 */
open class BaseActivity : AppCompatActivity() {

    interface ConsentCallback {
        fun onConsentError(error: String)

        fun onConsentStatus(status: ConsentStatus)
    }

    /**
     * Asks the consent service for the stored status. In the EEA, while the status is still
     * unknown, the consent form asks the user; the status then reaches the callback.
     */
    fun requestConsent(callback: ConsentCallback) {
        val userConsent = UserConsent.Builder()
            .setContext(this)
            .setPrivacyUrl(AdConfig.privacyPolicyUrl())
            .setPublisherId(AdConfig.publisherId())
            .setDebugGeography(AdConfig.debugGeography())
            .build()
        val resultCallback = object : UserConsentInformationCallback() {
            override fun onResult(consentInformation: ConsentInformation, consentStatus: ConsentStatus) {
                callback.onConsentStatus(consentStatus)
            }

            override fun onFailed(consentInformation: ConsentInformation, reason: String) {
                callback.onConsentError(reason)
            }
        }
        userConsent.checkUserConsent(object : UserConsentInformationCallback() {
            override fun onResult(consentInformation: ConsentInformation, consentStatus: ConsentStatus) {
                if (consentInformation.isRequestLocationInEeaOrUnknown && consentStatus == ConsentStatus.UNKNOWN) {
                    userConsent.showUserConsentDialog(resultCallback)
                } else {
                    resultCallback.onResult(consentInformation, consentStatus)
                }
            }

            override fun onFailed(consentInformation: ConsentInformation, reason: String) {
                resultCallback.onFailed(consentInformation, reason)
            }
        })
    }
}
