/*
 * Stand-in for the Google Mobile Ads SDK's AdListener (not served here): the events of an ad,
 * all ignored unless overridden.
 */
package unnamed;

public abstract class AdListenerBase {
    /** The SDK's "no fill" error: the only answer this stand-in gives to a load. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
