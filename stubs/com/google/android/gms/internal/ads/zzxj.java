/*
 * Stand-in for an internal class of the Google Mobile Ads SDK (not served here): the request as the SDK sends it.
 */
package com.google.android.gms.internal.ads;

public class zzxj {
}
