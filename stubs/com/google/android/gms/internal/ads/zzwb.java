/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): wraps a binder as a remote service.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public class zzwb {
    public static zzwc zze(final IBinder binder) {
        return new zzwc() {
            @Override
            public IBinder asBinder() {
                return binder;
            }
        };
    }
}
