/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): turns a request into the form the ad service takes.
 */
package com.google.android.gms.internal.ads;

import android.content.Context;

public class zzuh {
    public static final zzuh zzccn = new zzuh(null);
    public final zzxj request;

    private zzuh(zzxj request) {
        this.request = request;
    }

    public static zzuh zza(Context context, zzxj request) {
        return new zzuh(request);
    }
}
