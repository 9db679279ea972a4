/*
 * When a native app-install ad finishes loading, this inflates the ad_app_install layout, lets the
 * AdHelper fill it from the ad, and shows it as the container's only child.
 */
package unnamed

import android.view.ViewGroup

import com.google.android.ads.consent.R
import com.google.android.ads.consent.util.LogDebug
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView

class AppInstallAdCallback(
    private val adHolder: AdHelper,
    private val container: ViewGroup
) : NativeAppInstallAd.OnAppInstallAdLoadedListener {
    override fun onAppInstallAdLoaded(ad: NativeAppInstallAd) {
        LogDebug.d("forAppInstallAd", "load native ad")
        val adView = adHolder.layoutInflater.inflate(
            R.layout.ad_app_install, null
        ) as NativeAppInstallAdView
        adHolder.populateAppInstallAd(ad, adView)
        // Clearing first keeps only the newest ad in the container when loads repeat.
        container.removeAllViews()
        container.addView(adView)
    }
}
