package com.google.android.ads.consent.listener.interfaces

import com.google.android.ads.consent.ConsentStatus

/**
 * ConsentInfoUpdateListener.kt
 *
 * What the consent service answers to a consent info update.
 */
interface ConsentInfoUpdateListener {

    fun onConsentInfoUpdated(consentStatus: ConsentStatus)

    fun onFailedToUpdateConsentInfo(reason: String)

}
