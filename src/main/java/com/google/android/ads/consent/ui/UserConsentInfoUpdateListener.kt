/*
 * Forwards ConsentInfoUpdateListener events to a UserConsentInformationCallback, sending the
 * ConsentInformation given at construction along with each event. A successful update passes the
 * status to onResult, and a failure passes the reason string to onFailed. With a null callback,
 * both events are silently dropped.
 */
package com.google.android.ads.consent.ui

import com.google.android.ads.consent.ConsentInformation
import com.google.android.ads.consent.ConsentStatus
import com.google.android.ads.consent.listener.abstracts.UserConsentInformationCallback
import com.google.android.ads.consent.listener.interfaces.ConsentInfoUpdateListener

/**
 * UserConsentInfoUpdateListener.kt
 *
 * Info update listener.
 */
internal class UserConsentInfoUpdateListener(
    private val callback: UserConsentInformationCallback?,
    private val consentInformation: ConsentInformation
) : ConsentInfoUpdateListener {

    override fun onConsentInfoUpdated(consentStatus: ConsentStatus) {
        //Callback to result handler.
        callback?.onResult(consentInformation, consentStatus)
    }

    override fun onFailedToUpdateConsentInfo(reason: String) {
        callback?.onFailed(consentInformation, reason)
    }

}
