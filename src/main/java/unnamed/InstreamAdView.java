/*
 * A frame layout that hands itself to a non-null InstreamAd through zza; a null ad is ignored.
 */
package unnamed;

import android.widget.FrameLayout;

public final class InstreamAdView extends FrameLayout {

    protected InstreamAdView() {
        super(null);
    }

    public final void setInstreamAd(InstreamAd instreamAd) {
        if (instreamAd != null) {
            instreamAd.zza(this);
        }

    }
}
