package com.google.android.ads.consent.listener.abstracts

import com.google.android.ads.consent.ConsentInformation
import com.google.android.ads.consent.ConsentStatus

/**
 * UserConsentInformationCallback.kt
 *
 * Result of a user consent request: the status, or why it failed.
 */
abstract class UserConsentInformationCallback {

    abstract fun onResult(consentInformation: ConsentInformation, consentStatus: ConsentStatus)

    abstract fun onFailed(consentInformation: ConsentInformation, reason: String)

}
