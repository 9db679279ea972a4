/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the remote ad loader; it never fills, and each load reports "no fill" on the main looper.
 */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import unnamed.AdListenerBase;
import unnamed.NoFill;

public class zzvm implements NoFill.Target {
    public final Object onLoadedListener;
    private final AdListenerBase adListener;

    public zzvm(Object onLoadedListener, AdListenerBase adListener) {
        this.onLoadedListener = onLoadedListener;
        this.adListener = adListener;
    }

    public void zzb(zzuh request) throws RemoteException {
        NoFill.report(this);
    }

    @Override
    public AdListenerBase listener() {
        return adListener;
    }
}
