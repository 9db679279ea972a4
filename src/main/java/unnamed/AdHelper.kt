/*
 * Wraps ad loading for a host app. A builder collects unit IDs and display settings, swaps in
 * fixed test IDs when testMode is set, registers the app ID and copies everything onto a new
 * AdHelper, whose loaders and views already exist once construction ends. The helper then adds
 * banners to a caller's layout, shows interstitials after a per-key countdown kept in
 * AdvertisePreferences, and loads native ads of three kinds behind a loading indicator. Each path
 * wraps the caller's listener so ad events reach it. build takes the ad request from UserConsent.
 */
package unnamed

import android.R.color.holo_orange_dark
import android.content.Context
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup.LayoutParams.FILL_PARENT
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView

import com.google.android.ads.consent.R
import com.google.android.ads.consent.ui.UserConsent
import com.google.android.ads.consent.util.AdvertisePreferences
import com.google.android.ads.consent.util.CheckNetwork
import com.google.android.ads.consent.util.LogDebug
import com.google.android.ads.consent.widget.CustomAdView
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.NativeAppInstallAd
import com.google.android.gms.ads.formats.NativeAppInstallAdView
import com.google.android.gms.ads.formats.NativeContentAd
import com.google.android.gms.ads.formats.NativeContentAdView
import com.google.android.gms.internal.ads.zzvm
import com.google.android.gms.internal.ads.zzxq
import com.wang.avi.AVLoadingIndicatorView

/**
 * The context is nullable in the signature, but construction dereferences it with context!! when
 * reading the display metrics, so a null context throws NullPointerException before any ad call is
 * possible.
 */
class AdHelper(
    var context: Context?,
    val adRequest: AdRequest2
) {

    companion object {
        /**
         * The fully qualified class name, used as the log tag for the interstitial events below.
         */
        val TAG: String = AdHelper::class.java.name

        /**
         * Suffix added to the name of a missing setting in most of the IllegalStateException
         * messages here, giving for example "app unit id is not initialized yet".
         */
        val NOT_INITIALIZED_MESSAGE = "is not initialized yet"

        /**
         * These are TEST UNIT IDs
         * */
        val APP_ID_TEST = "ca-app-pub-3940256099942544~3347511713"

        /**
         * build picks these instead of the configured unit IDs when testMode is true.
         */
        val BANNER_UNIT_ID_TEST = "ca-app-pub-3940256099942544/6300978111"
        val INTERSTITIAL_UNIT_ID_TEST = "ca-app-pub-3940256099942544/1033173712"
        val REWARDED_UNIT_ID_TEST = "ca-app-pub-3940256099942544/5224354917"
        val NATIVE_UNIT_ID_TEST = "ca-app-pub-3940256099942544/2247696110"
    }

    /**
     * Builder class for AdHelper. Controls the creation of an AdHelper
     * into the given application context
     */
    class AdHelperBuilder @JvmOverloads constructor(@JvmField var context: Context? = null) {
        @JvmField var appUnitId: String? = null
        @JvmField var bannerUnitId: String? = null
        @JvmField var interstitialUnitId: String? = null
        @JvmField var rewardedUnitId: String? = null
        @JvmField var nativeAdvancedUnitId: String? = null
        /**
         * Banner size used unless setAdSize is called; loadBanner passes it to each new
         * BannerLoader.
         */
        @JvmField var adSize: AdSize = AdSize.BANNER
        @JvmField var loadOnCreate: Boolean = false
        /**
         * A colour resource ID, not a colour value, because createAd resolves it through
         * ContextCompat.getColor.
         */
        @JvmField var backgroundColor: Int = holo_orange_dark
        @JvmField var adMargin: Int = 100
        /**
         * No setter method exists for this flag, so callers assign the field directly before
         * build.
         */
        @JvmField var testMode: Boolean = false

        /**
         * Each setter stores one value and returns the same builder so calls can be chained before
         * build.
         */
        fun setBannerUnitId(bannerUnitId: String): AdHelperBuilder {
            this.bannerUnitId = bannerUnitId
            return this
        }

        fun setInterstitialUnitId(interstitialUnitId: String): AdHelperBuilder {
            this.interstitialUnitId = interstitialUnitId
            return this
        }

        fun setAppUnitId(appUnitId: String): AdHelperBuilder {
            this.appUnitId = appUnitId
            return this
        }

        fun setNativeAdvancedUnitId(nativeAdvancedUnitId: String): AdHelperBuilder {
            this.nativeAdvancedUnitId = nativeAdvancedUnitId
            return this
        }

        fun setLoadFirstTime(loadOnCreate: Boolean): AdHelperBuilder {
            this.loadOnCreate = loadOnCreate
            return this
        }

        fun setMargin(adMargin: Int): AdHelperBuilder {
            this.adMargin = adMargin
            return this
        }

        /** The colour resource of the loading indicator that createAd shows. */
        fun setLoadingStyleColor(backgroundColor: Int): AdHelperBuilder {
            this.backgroundColor = backgroundColor
            return this
        }

        fun setAdSize(adSize: AdSize): AdHelperBuilder {
            this.adSize = adSize
            return this
        }

        /**
         * Settings are copied onto the helper only here, so changes made to the builder after
         * build do not reach that helper.
         */
        fun build(): AdHelper {
            // Creating the helper runs all its property initializers first, so bannerAdView,
            // customAdView and interstitialAdLoader already exist when the unit IDs are assigned
            // below.
            val helper = AdHelper(
                context = context,
                adRequest = UserConsent.getInstance(context).adMobRequest
            )

            // The app ID is registered through zzxq.zzpw().zza before any ad is loaded; if the
            // chosen ID is null because testMode is false and setAppUnitId was never called, build
            // throws and the helper is discarded.
            helper.appUnitId = if (testMode) APP_ID_TEST else appUnitId
            helper.appUnitId?.let {
                zzxq.zzpw().zza(helper.context, it, null, null)
            } ?: throw IllegalStateException("app unit id $NOT_INITIALIZED_MESSAGE")

            helper.bannerUnitId = if (testMode) BANNER_UNIT_ID_TEST else bannerUnitId
            // The views made during construction get the banner ID here; loadBanner later replaces
            // bannerAdView with a new loader and sets the ID on it again.
            helper.bannerAdView?.setAdUnitId(helper.bannerUnitId)
            helper.customAdView?.setAdUnitId(helper.bannerUnitId)

            helper.interstitialUnitId = if (testMode) INTERSTITIAL_UNIT_ID_TEST else interstitialUnitId
            // The interstitial loader takes its unit ID only here, since loadInterstitial reuses
            // this loader without setting one; a null interstitialUnitId is copied through
            // unchanged.
            helper.interstitialAdLoader?.let { it.interstitialAd.adUnitId = helper.interstitialUnitId }

            // The rewarded ID is only stored on the helper.
            helper.rewardedUnitId = if (testMode) REWARDED_UNIT_ID_TEST else rewardedUnitId
            helper.nativeAdvancedUnitId = if (testMode) NATIVE_UNIT_ID_TEST else nativeAdvancedUnitId
            helper.adSize = adSize
            helper.loadOnCreate = loadOnCreate
            helper.backgroundColor = backgroundColor
            helper.adMargin = adMargin
            helper.testMode = testMode
            return helper
        }
    }

    /**
     * @property   templateView show template nativeAd
     * @property   appUnitId for publisher provided ID used to identify an app on AdMob globally
     * @property   testMode when set, the test unit IDs are used
     * @property   bannerUnitId unit ID for banner ad
     * */
    var templateView: TemplateView? = null
    var appUnitId: String? = null
    /**
     * Private, so only build writes it.
     */
    private var testMode: Boolean = false
    var bannerUnitId: String? = null
    var loadOnCreate: Boolean = false
    var interstitialUnitId: String? = null
    var rewardedUnitId: String? = null
    var nativeAdvancedUnitId: String? = null
    var backgroundColor = holo_orange_dark
    var adMargin = 100
    /**
     * Nullable, and loadBanner throws if it is null when called.
     */
    var adSize: AdSize? = AdSize.BANNER

    /**
     * Property initializers and both init blocks run top to bottom, so this check runs before the
     * inflater, preferences and loaders below are created.
     */
    init {
        adRequest ?: throw IllegalStateException("adRequest $NOT_INITIALIZED_MESSAGE")
    }

    internal var layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * The context!! here makes a non-null context a precondition of construction.
     */
    private var displayMetrics: DisplayMetrics = context!!.resources.displayMetrics
    private var preferences: AdvertisePreferences? = AdvertisePreferences(context)

    /**
     * One interstitial loader per helper, reused by every countdown that reaches its threshold.
     */
    private var interstitialAdLoader: InterstitialAdLoader? = InterstitialAdLoader(context)

    init {
        // Called only for its effect on the shared rewarded video instance; the returned object is
        // not kept.
        zzxq.zzpw().getRewardedVideoAdInstance(context)
    }

    var bannerAdView: BannerLoader? = BannerLoader(context)
    private var customAdView: CustomAdView? = CustomAdView(context)

    /**
     * Loads a banner ad into the given layout
     * */
    fun loadBanner(layout: LinearLayout, listener: AdListener?) {
        // Both checks throw before anything is added to the layout.
        bannerUnitId ?: throw IllegalStateException("ad unitId $NOT_INITIALIZED_MESSAGE")
        adSize ?: throw IllegalStateException("ad size $NOT_INITIALIZED_MESSAGE")
        // A new BannerLoader is created on every call and added without clearing the layout, so
        // repeated calls add one more banner view each time.
        bannerAdView = BannerLoader(context)

        bannerAdView?.setAdUnitId(bannerUnitId)
        bannerAdView?.setAdSize(adSize)
        bannerAdView?.loadAd(adRequest)
        // Each override runs the base behaviour first and then forwards the same event to the
        // caller's listener, if one was given.
        bannerAdView?.setAdListener(object : AdListenerBase() {
            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdClosed()
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                listener?.onAdFailedToLoad(errorCode)
            }

            override fun onAdImpression() {
                super.onAdImpression()
                listener?.onAdImpression()
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                listener?.onAdLeftApplication()
            }

            override fun onAdLoaded() {
                super.onAdLoaded()
                listener?.onAdLoaded()
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener?.onAdOpened()
            }
        })

        // FILL_PARENT and MATCH_PARENT are the same value, so the banner fills the layout in both
        // directions.
        val adLayout: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(
                FILL_PARENT,
                MATCH_PARENT
            )
        layout.addView(bannerAdView, adLayout)
    }

    /**
     * Reloads the shared loader and replaces its listener on each call, so only the most recent
     * caller hears the events.
     */
    private fun loadInterstitial(listener: AdListener?) {
        interstitialAdLoader?.loadAd(adRequest)
        interstitialAdLoader?.setAdListener(object : AdListenerBase() {
            override fun onAdClicked() {
                super.onAdClicked()
                listener?.onAdClicked()
                LogDebug.d(TAG, "[loadInterstitialAd(){\nonAdClicked()}]")
            }

            override fun onAdClosed() {
                super.onAdClosed()
                listener?.onAdClosed()
                LogDebug.d(TAG, "[loadInterstitialAd(){\nonAdClosed()}]")
            }

            override fun onAdFailedToLoad(errorCode: Int) {
                super.onAdFailedToLoad(errorCode)
                listener?.onAdFailedToLoad(errorCode)
                LogDebug.d(TAG, "[loadInterstitialAd(){\nonAdFailedToLoad($errorCode)}]")
            }

            override fun onAdImpression() {
                super.onAdImpression()
                listener?.onAdImpression()
                LogDebug.d(TAG, "[loadInterstitialAd(){\nonAdImpression()}]")
            }

            override fun onAdLeftApplication() {
                super.onAdLeftApplication()
                listener?.onAdLeftApplication()
                LogDebug.d(TAG, "[loadInterstitialAd(){\nonAdLeftApplication()}]")
            }

            // An interstitial is shown as soon as it reports loaded, so a call to this method both
            // loads and displays the ad.
            override fun onAdLoaded() {
                super.onAdLoaded()
                listener?.onAdLoaded()
                if (interstitialAdLoader!!.interstitialAd.isLoaded)
                    interstitialAdLoader?.interstitialAd?.show()
                LogDebug.d(TAG, "[loadInterstitialAd(){\nonAdLoaded()}]")
            }

            override fun onAdOpened() {
                super.onAdOpened()
                listener?.onAdOpened()
                LogDebug.d(TAG, "[loadInterstitialAd(){\nonAdOpened()}]")
            }
        })
    }

    /**
     * Loads an interstitial ad once the stored ad count for the key reaches the threshold,
     * otherwise increments the stored count
     * @param refKey is used to determine the preference key
     * @param adCount is used to determine the threshold to load the next ad
     * @param listener receives the ad events
     * */
    fun loadInterstitialWithCountdown(refKey: String?, adCount: Int, listener: AdListener) {
        // This check runs before the network test, so a missing interstitial ID throws even when
        // offline.
        interstitialUnitId ?: throw IllegalStateException("The ad unit ID must be set on InterstitialUnitId before loadAd is called.");

        // count is the stored value plus one; for a stored 2 it is 3, and it is written back only
        // on the below-threshold path.
        var count = preferences!!.getAdCountPref(refKey)
        ++count
        val checker = CheckNetwork.getInstance(context)
        // When offline the stored count is left unchanged and the listener hears onAdClosed at
        // once, so the caller continues without an ad.
        if (checker.isOnline) {
            // The threshold compares the stored value, not the incremented one. Example with
            // adCount = 3 and a stored value of 1: the first call stores 2, the second stores 3,
            // and the third finds 3, resets to 1 and loads an ad. A stored value above adCount
            // loads one as well.
            if (preferences!!.getAdCountPref(refKey) >= adCount) {
                // The count resets to 1 before the ad loads, so a later load failure still starts
                // a new countdown.
                preferences?.setAdCountPref(refKey, 1)

                // Forwards every event unchanged, keeping the caller's listener apart from the
                // base listener inside loadInterstitial.
                val proxyListener = object : AdListener {
                    override fun onAdClicked() {
                        listener.onAdClicked()
                    }

                    override fun onAdClosed() {
                        listener.onAdClosed()
                    }

                    override fun onAdFailedToLoad(errorCode: Int) {
                        listener.onAdFailedToLoad(errorCode)
                    }

                    override fun onAdImpression() {
                        listener.onAdImpression()
                    }

                    override fun onAdLeftApplication() {
                        listener.onAdLeftApplication()
                    }

                    override fun onAdLoaded() {
                        listener.onAdLoaded()
                    }

                    override fun onAdOpened() {
                        listener.onAdOpened()
                    }
                }

                loadInterstitial(proxyListener)
            } else {
                // Below the threshold the incremented count is saved and onAdClosed is reported,
                // so callers treat a skipped ad like a dismissed one.
                preferences?.setAdCountPref(refKey, count)
                listener.onAdClosed()
            }
        } else {
            listener.onAdClosed()
        }
        // Logs stored-plus-one whether or not that value was saved.
        LogDebug.d("LOAD_AD_AFTER_COUNTDOWN", "$count")
    }

    /** The countdown without a listener, as the drawer uses it. */
    fun loadInterstitialWithCountdown(refKey: String?, adCount: Int) {
        // The empty object compiles only because AdListener supplies default bodies, so every
        // event is ignored.
        loadInterstitialWithCountdown(refKey, adCount, object : AdListener {})
    }

    /** The countdown whose continuation runs once the ad, if any, is done with. */
    fun loadInterstitialWithCountdown(refKey: String?, adCount: Int, callback: InterstitialCallback) {
        // Only onAdClosed is overridden, so onContinue runs after a shown ad is closed, on a
        // skipped countdown and when offline; a load failure calls onAdFailedToLoad, which keeps
        // its default body here and does not call onContinue.
        loadInterstitialWithCountdown(refKey, adCount, object : AdListener {
            override fun onAdClosed() {
                callback.onContinue()
            }
        })
    }

    /**
     * Shows a loading indicator in the container and loads a native ad of the given type into
     * it; the callback hears of a failure.
     */
    fun createAd(container: LinearLayout?, type: NativeAdType, callback: NativeAdCallback, layoutId: Int) {
        // Throws before the container is touched.
        nativeAdvancedUnitId ?: throw IllegalStateException("native unit id $NOT_INITIALIZED_MESSAGE")
        val loadingIndicator = AVLoadingIndicatorView(context)
        // backgroundColor is resolved as a colour resource ID, so it must name a colour resource
        // in the given context.
        loadingIndicator.setIndicatorColor(androidx.core.content.ContextCompat.getColor(context!!, backgroundColor))
        // The container's previous views are removed and the indicator becomes its only child
        // while the ad loads.
        container?.removeAllViews()
        container?.addView(loadingIndicator)
        // Exhaustive over NativeAdType; each type gets a callback holding this helper and the
        // container, and container!! makes a non-null container a requirement for every type.
        val onLoadedListener: Any = when (type) {
            NativeAdType.APP_INSTALL -> AppInstallAdCallback(this, container!!)
            NativeAdType.CONTENT -> ContentAdCallback(this, container!!)
            NativeAdType.UNIFIED_NATIVE -> TemplateAdCallback(this, layoutId, container!!)
        }
        // A new AdLoader is built per call from zzvm, which takes the type-specific callback and a
        // failure listener; on failure only the indicator is removed and the error code goes to
        // the caller's callback.
        AdLoader(context!!, zzvm(onLoadedListener, object : AdListenerBase() {
            override fun onAdFailedToLoad(errorCode: Int) {
                container?.removeView(loadingIndicator)
                callback.onAdFailedToLoad(errorCode)
            }
        })).loadAd(adRequest)
    }

    /**
     * Reads the stored count and adds one without writing it; for a stored 2 it returns 3, the
     * value a below-threshold countdown call would save.
     */
    fun nextAdCount(refKey: String?): Int {
        return preferences!!.getAdCountPref(refKey) + 1
    }

    /**
     * Binds each app-install asset to its view by resource ID, fills them from the ad, and
     * registers the ad last so registration sees every assigned view.
     */
    internal fun populateAppInstallAd(nativeAppInstallAd: NativeAppInstallAd, adView: NativeAppInstallAdView) {
        val vc = nativeAppInstallAd.videoController
        // The video callback adds nothing beyond the base onVideoEnd.
        vc.setVideoLifecycleCallbacks(object : VideoController.VideoLifecycleCallbacks() {
            override fun onVideoEnd() {
                super.onVideoEnd()
            }
        })

        adView.headlineView = adView.findViewById(R.id.appinstall_headline)
        adView.bodyView = adView.findViewById(R.id.appinstall_body)
        adView.callToActionView = adView.findViewById(R.id.appinstall_call_to_action)
        adView.iconView = adView.findViewById(R.id.appinstall_app_icon)
        adView.priceView = adView.findViewById(R.id.appinstall_price)
        adView.starRatingView = adView.findViewById(R.id.appinstall_stars)
        adView.storeView = adView.findViewById(R.id.appinstall_store)

        (adView.headlineView as TextView).text = nativeAppInstallAd.headline
        (adView.bodyView as TextView).text = nativeAppInstallAd.body
        (adView.callToActionView as Button).text = nativeAppInstallAd.callToAction
        (adView.iconView as ImageView).setImageDrawable(nativeAppInstallAd.icon.drawable)

        val mediaView: MediaView = adView.findViewById(R.id.appinstall_media)
        val mainImageView: ImageView = adView.findViewById(R.id.appinstall_image)

        // Only one of the media view and the image view is registered with the ad view; the other
        // is hidden with GONE so it takes no space.
        if (vc.hasVideoContent()) {
            adView.mediaView = mediaView
            mainImageView.visibility = View.GONE
        } else {
            adView.imageView = mainImageView
            mediaView.visibility = View.GONE

            // Only the first image is shown; with no images the image view keeps whatever drawable
            // the layout gave it.
            if (nativeAppInstallAd.images.size > 0) {
                mainImageView.setImageDrawable(nativeAppInstallAd.images[0].drawable)
            }
        }

        // INVISIBLE rather than GONE keeps the price slot's space, so the layout does not shift
        // when an ad has no price; the store and rating views follow the same rule.
        if (nativeAppInstallAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView).text = nativeAppInstallAd.price
        }

        if (nativeAppInstallAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView).text = nativeAppInstallAd.store
        }

        // The rating is converted to Float for the RatingBar, and the view is shown only after the
        // rating is set.
        if (nativeAppInstallAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar).rating =
                nativeAppInstallAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }

        // Must come after all asset views are assigned, as the ad view registers the ad with the
        // views set at that point.
        adView.setNativeAd(nativeAppInstallAd)
    }

    /**
     * Fills a content-ad layout the same way, with a logo and advertiser line in place of icon,
     * price, store and rating; the call-to-action is cast to TextView here, not Button.
     */
    internal fun populateContentAd(contentAd: NativeContentAd, adView: NativeContentAdView) {
        adView.headlineView = adView.findViewById(R.id.contentad_headline)
        adView.imageView = adView.findViewById(R.id.contentad_image)
        adView.bodyView = adView.findViewById(R.id.contentad_body)
        adView.callToActionView = adView.findViewById(R.id.contentad_call_to_action)
        adView.logoView = adView.findViewById(R.id.contentad_logo)
        adView.advertiserView = adView.findViewById(R.id.contentad_advertiser)

        (adView.headlineView as TextView).text = contentAd.headline
        (adView.bodyView as TextView).text = contentAd.body
        (adView.callToActionView as TextView).text = contentAd.callToAction
        (adView.advertiserView as TextView).text = contentAd.advertiser

        // Only the first image is used; an empty image list leaves the image view untouched.
        if (contentAd.images.size > 0) {
            (adView.imageView as ImageView).setImageDrawable(contentAd.images.get(0).drawable)
        }

        // A missing logo hides its view with INVISIBLE, keeping its space in the layout.
        val logoImage = contentAd.logo
        if (logoImage == null) {
            adView.logoView.visibility = View.INVISIBLE
        } else {
            (adView.logoView as ImageView).setImageDrawable(logoImage.drawable)
            adView.logoView.visibility = View.VISIBLE
        }

        // Registered last, after every asset view has been assigned and filled.
        adView.setNativeAd(contentAd)
    }
}
