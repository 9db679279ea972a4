/*
 * Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd (not served here). The stand-in never
 * fills an ad, so none is ever made.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeAd;

public abstract class NativeAd2 {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract NativeAd.Image getIcon();

    public interface OnLoadedListener {
        void onAdLoaded(NativeAd2 ad);
    }
}
