/*
 * Hosts one native ad inside a frame and keeps the ad's media and body areas sized to the frame's
 * width. setNativeAd discards any earlier ad views and inflates one of seven layouts chosen by
 * adStyle. It then binds the ad's headline, body, call-to-action and icon to that layout and hands
 * the ad to its UnifiedNativeAdView. The measure and layout callbacks resize the two containers
 * through adjustAdSize, which acts only on the ones setNativeAd has found.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.google.android.ads.consent.R
import com.google.android.gms.ads.formats.MediaView
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.wang.avi.AVLoadingIndicatorView

class AdContainerView : FrameLayout {

    /**
     * adContainer and mediaContainer stay null until setNativeAd finds them, and adjustAdSize
     * skips either one while it is null.
     */
    internal var adContainer: FrameLayout? = null
    internal var mediaContainer: MediaView? = null
    internal var loadingIndicator: AVLoadingIndicatorView? = null

    /**
     * One-based index into adLayouts: setNativeAd reads adLayouts[adStyle - 1], so only values 1
     * to 7 pick a layout, and 3 picks ad_admob_appinstalled_three.
     */
    internal var adStyle: Int = 0


    private val adLayouts = intArrayOf(R.layout.ad_admob_appinstalled_normal,
        R.layout.ad_admob_appinstalled_two, R.layout.ad_admob_appinstalled_three,
        R.layout.ad_admob_appinstalled_four, R.layout.ad_admob_appinstalled_five, R.layout.ad_admob_appinstalled_six,
        R.layout.ad_admob_appinstalled_seven)

    var loadingAnimationType: Array<String> = arrayOf(
        "SquareSpinIndicator", "LineScalePulseOutRapidIndicator",
        "BallClipRotatePulseIndicator",
        "BallSpinFadeLoaderIndicator", "PacmanIndicator", "BallClipRotatePulseIndicator",
        "LineScalePartyIndicator"
    )

    constructor(context: Context) : super(context)


    override fun onFinishInflate()
    {
        super.onFinishInflate()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
    {
        super.onLayout(changed, left, top, right, bottom)
        if ((mediaContainer != null))
        {
            val layoutParams =
                mediaContainer!!.getLayoutParams() as FrameLayout.LayoutParams
            // Resizes again only when the media view has a positive width and a shape narrower
            // than 1.7:1. For example, 1080 by 900 gives 1.2 and calls adjustAdSize, while a zero
            // height gives an infinite ratio and is skipped.
            if (((layoutParams.width > 0) && ((layoutParams.width * 1.0f) / layoutParams.height < 1.7f)))
            {
                adjustAdSize()
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Runs before super.onMeasure, so it reads the measured width left by the previous measure
        // pass.
        adjustAdSize()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }


    override fun onDetachedFromWindow()
    {
        super.onDetachedFromWindow()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int)
    {
        super.onSizeChanged(w, h, oldw, oldh)
    }

    fun setNativeAd(nativeAd: NativeAd2) {
        // Removes every child and drops the old references first, so a repeated call does not
        // stack a second layout in the frame.
        removeAllViews()
        loadingIndicator?.visibility = View.GONE
        loadingIndicator = null
        mediaContainer = null
        adContainer = null
        LayoutInflater.from(context).inflate(adLayouts[adStyle - 1], this, true)
        val unifiedNativeAdView = findViewById<UnifiedNativeAdView>(R.id.una_adview);
        unifiedNativeAdView.headlineView = unifiedNativeAdView.findViewById(R.id.appinstall_title)
        unifiedNativeAdView.bodyView = unifiedNativeAdView.findViewById(R.id.appinstall_detail)
        unifiedNativeAdView.callToActionView = unifiedNativeAdView.findViewById(R.id.appinstall_action)
        unifiedNativeAdView.iconView = unifiedNativeAdView.findViewById(R.id.appinstall_icon)
        mediaContainer = unifiedNativeAdView.findViewById<MediaView>(R.id.appinstall_media)
        unifiedNativeAdView.mediaView = mediaContainer
        adContainer = findViewById<FrameLayout>(R.id.fl_ad_body)

        // The headline is written only when it is non-empty, but the body is written regardless.
        // The call-to-action view is cast without a null check, so every layout must contain a
        // TextView with id appinstall_action.
        if (unifiedNativeAdView.headlineView != null && !TextUtils.isEmpty(nativeAd.headline)) {
            (unifiedNativeAdView.headlineView as TextView).text = nativeAd.headline
        }

        if (unifiedNativeAdView.bodyView != null) {
            (unifiedNativeAdView.bodyView as TextView).text = nativeAd.body
        }

        (unifiedNativeAdView.callToActionView as TextView).text = nativeAd.callToAction

        if (nativeAd.icon != null) {
            (unifiedNativeAdView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
        }

        // Called last, once every asset view has been assigned and filled.
        unifiedNativeAdView.setNativeAd(nativeAd)
    }

    // Stretches the media and body containers to the full width at a 1.91:1 ratio
    private fun adjustAdSize()
    {
        val targetWidth = getMeasuredWidth()
        if (mediaContainer != null)
        {
            val layoutParams = mediaContainer!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = targetWidth
            // Height follows width: a measured width of 1080 gives 1080 / 1.91, which truncates to
            // 565.
            layoutParams.height = (getMeasuredWidth() / 1.91f).toInt()
            mediaContainer!!.layoutParams = layoutParams
        }
        if (adContainer != null)
        {
            val layoutParams = adContainer!!.layoutParams as FrameLayout.LayoutParams
            layoutParams.width = targetWidth
            layoutParams.height = (getMeasuredWidth() / 1.91f).toInt()
            adContainer!!.layoutParams = layoutParams
        }
    }
}
