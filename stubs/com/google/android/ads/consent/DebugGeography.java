/*
 * Stand-in for the Google consent SDK's DebugGeography: where the consent service is to place
 * this device while testing.
 */
package com.google.android.ads.consent;

public enum DebugGeography {
    DEBUG_GEOGRAPHY_DISABLED,
    DEBUG_GEOGRAPHY_EEA,
    DEBUG_GEOGRAPHY_NOT_EEA
}
