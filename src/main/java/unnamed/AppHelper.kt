package unnamed

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar

import com.garlevan.textonphotos.R
import com.google.android.ads.consent.util.FontUtil
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener

/**
 * What the apps list does with an app: shows its icon and details, and opens it or its store
 * page.
 */
object AppHelper {

    fun applyFont(context: Context, group: ViewGroup, font: String) {
        FontUtil.INSTANCE.overrideFonts(context, group, font)
    }

    /** Opens the app when it is installed, else its store page. */
    fun openApp(context: Context?, packageName: String?) {
        val launch = packageName?.let { context!!.packageManager.getLaunchIntentForPackage(it) }
        if (launch != null) {
            context!!.startActivity(launch)
        } else {
            openInStore(context!!, packageName.toString())
        }
    }

    /** Opens the store page, in a browser when no store app is there. */
    fun openInStore(context: Context, packageName: String) {
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }

    /** Loads the app's icon; the progress bar goes once it is there. */
    fun loadAppIcon(context: Context, imageView: ImageView, app: AppItem, progressBar: ProgressBar) {
        val imageLoader = ImageLoader.getInstance()
        if (!imageLoader.isInited) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(context.applicationContext))
        }
        val options = DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build()
        imageLoader.displayImage(app.iconUrl, imageView, options, object : SimpleImageLoadingListener() {
            override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
                progressBar.visibility = View.GONE
            }
        })
    }

    fun getAppName(app: AppItem): String? = app.name

    fun getDeveloperName(app: AppItem): String? = app.developer

    fun getRating(app: AppItem): Double = app.rating ?: 0.0

    /** The install button's background. */
    fun getFontDrawable(): Drawable = GradientDrawable().apply {
        cornerRadius = 12f
        setColor(Color.parseColor("#FF7043"))
    }

    /** The button reads "open" for an installed app and "install" otherwise, and does that. */
    fun handleAppInstall(activity: Activity, button: Button, app: AppItem, background: Drawable) {
        val installed = app.packageName?.let { activity.packageManager.getLaunchIntentForPackage(it) } != null
        button.background = background
        button.setTextColor(Color.WHITE)
        button.setText(if (installed) R.string.open_app else R.string.install_app)
        button.setOnClickListener { openApp(activity, app.packageName) }
    }
}
