/*
 * Inflates the ad_content layout for a loaded native content ad, has the AdHelper fill it, and
 * replaces whatever the container held with it.
 */
package unnamed

import android.view.ViewGroup

import com.google.android.ads.consent.R
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.NativeContentAdView

class ContentAdCallback(private val adHolder: AdHelper, private val container: ViewGroup) :
    NativeContentAd.OnContentAdLoadedListener {
    override fun onContentAdLoaded(ad: NativeContentAd) {
        val adView = adHolder.layoutInflater.inflate(
            R.layout.ad_content, null
        ) as NativeContentAdView
        adHolder.populateContentAd(ad, adView)
        // Old views are removed first, so the container ends up holding one ad.
        container.removeAllViews()
        container.addView(adView)
    }
}
