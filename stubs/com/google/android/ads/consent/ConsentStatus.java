/*
 * Stand-in for the Google consent SDK's ConsentStatus (the consent service can't be had here).
 */
package com.google.android.ads.consent;

public enum ConsentStatus {
    UNKNOWN,
    NON_PERSONALIZED,
    PERSONALIZED
}
