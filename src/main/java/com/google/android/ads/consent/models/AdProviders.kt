package com.google.android.ads.consent.models

/**
 * AdProviders.kt
 *
 * An ad provider's name and privacy policy link.
 */
class AdProviders(val name: String, val link: String)
