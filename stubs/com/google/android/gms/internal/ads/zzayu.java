/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the SDK's log.
 */
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzayu {
    public static void zzc(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
