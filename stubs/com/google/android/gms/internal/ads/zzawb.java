/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the SDK's main-thread handler.
 */
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public class zzawb {
    public static final Handler zzdsr = new Handler(Looper.getMainLooper());
}
