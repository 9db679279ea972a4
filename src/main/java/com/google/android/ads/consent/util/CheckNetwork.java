/*
 * Wraps a context and nothing else. Each getInstance call builds a new wrapper, and each isOnline
 * call asks NetworkChecker again with that context, so no answer is kept here.
 */
package com.google.android.ads.consent.util;

import android.content.Context;

import unnamed.NetworkChecker;

/**
 * Tells whether a network connection is up, through NetworkChecker.
 */
public final class CheckNetwork {
    public final Context context;

    private CheckNetwork(Context context) {
        this.context = context;
    }

    public static CheckNetwork getInstance(Context context) {
        return new CheckNetwork(context);
    }

    public boolean isOnline() {
        return NetworkChecker.Companion.getInstance(context).isNetworkAvailable();
    }
}
