/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): a remote service's interface.
 */
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public interface zzwc {
    IBinder asBinder();
}
