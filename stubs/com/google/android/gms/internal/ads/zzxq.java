/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the SDK's entry point, which starts the SDK and hands out the rewarded video ad.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzxq {
    private static final zzxq instance = new zzxq();
    private String appId;

    public static zzxq zzpw() {
        return instance;
    }

    public void zza(Context context, String appId, Object settings, Object listener) {
        this.appId = appId;
    }

    public Object getRewardedVideoAdInstance(Context context) {
        return new Object();
    }
}
