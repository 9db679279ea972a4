/*
 * Stand-in for the Google Mobile Ads SDK's AdView (not served here): a banner view that never
 * fills; each load reports "no fill" to its listener on the main looper.
 */
package unnamed;

import android.content.Context;
import android.widget.FrameLayout;

public class BannerLoader extends FrameLayout implements NoFill.Target {
    private String adUnitId;
    private AdSize adSize;
    private AdListenerBase adListener;

    public BannerLoader(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListenerBase adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListenerBase listener() {
        return adListener;
    }

    public void loadAd(AdRequest2 request) {
        NoFill.report(this);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
