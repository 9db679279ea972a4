/*
 * When a NativeAd2 loads, this inflates the given layout as a TemplateView, styles the my_template
 * view inside it with a consent_white drawable, and binds the ad. It then shows the layout as the
 * container's only child and keeps the template on the AdHelper.
 */
package unnamed

import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.google.android.ads.consent.R
import com.google.android.ads.nativetemplates.NativeTemplateStyle
import com.google.android.ads.nativetemplates.TemplateView

class TemplateAdCallback(
    private val adHolder: AdHelper, private val layoutId: Int,
    private val container: ViewGroup
) : NativeAd2.OnLoadedListener {
    override fun onAdLoaded(ad: NativeAd2) {
        val context = adHolder.context
        // AdHelper.context must be non-null here, or the !! throws.
        val colorDrawable = ColorDrawable(ContextCompat.getColor(context!!, R.color.consent_white))
        val templateAds = adHolder.layoutInflater.inflate(
            layoutId, null
        ) as TemplateView
        val template = templateAds.findViewById<TemplateView>(R.id.my_template)
        val styles = NativeTemplateStyle()
        styles.e = colorDrawable
        template.setStyles(styles)
        template.setNativeAd(ad)
        container.removeAllViews()
        container.addView(templateAds)
        adHolder.templateView = template
    }
}
