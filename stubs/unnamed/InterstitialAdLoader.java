/*
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd (not served here): it never loads; each
 * load reports "no fill" to its listener on the main looper, and show does nothing.
 */
package unnamed;

import android.content.Context;

public class InterstitialAdLoader implements NoFill.Target {
    public final InterstitialAd interstitialAd = new InterstitialAd();
    private AdListenerBase adListener;

    public InterstitialAdLoader(Context context) {
    }

    public void loadAd(AdRequest2 request) {
        NoFill.report(this);
    }

    public void setAdListener(AdListenerBase adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListenerBase listener() {
        return adListener;
    }

    public static class InterstitialAd {
        private String adUnitId;

        public String getAdUnitId() {
            return adUnitId;
        }

        public void setAdUnitId(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public boolean isLoaded() {
            return false;
        }

        public void show() {
        }
    }
}
