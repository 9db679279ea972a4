/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): work the SDK runs off the main thread.
 */
package com.google.android.gms.internal.ads;

public abstract class zzavo {
    public abstract void zztu();
}
