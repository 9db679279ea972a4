/*
 * Stand-in for the Google Mobile Ads SDK's InstreamAd (not served here): an ad that plays in a
 * view it is given. The stand-in never fills, so it has nothing to play.
 */
package unnamed;

public abstract class InstreamAd {
    public abstract void zza(InstreamAdView view);
}
