/*
 * Runs the home screen: it gets a photo from the camera or the image picker, copies it into a
 * cache file, sends it through the crop screen, and then opens PhotoEditActivity with the cropped
 * result. The field tempPhotoFile is the shared state for this flow. onCreate sets it, openCamera
 * and the gallery result replace it, and openCropImage reads it. Each step hands off through a
 * request code: 2 (camera) and 10 (gallery pick) lead to 3 (crop), and 15 shares a picked file
 * instead of editing it. Permission requests 1 and 2 come back through onRequestPermissionsResult,
 * which retries the step that needed them. The screen also sets up the navigation drawer, a list
 * of apps fetched over the network, a native ad slot with an image fallback, a rating prompt and
 * an exit confirmation sheet.
 */
package com.garlevan.textonphotos.ui.activity

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.google.android.ads.consent.util.CheckNetwork
import unnamed.AdSize
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.like.LikeButton
import com.like.OnLikeListener
import com.garlevan.textonphotos.R
import com.garlevan.textonphotos.crop.cropimage.CropImage
import com.garlevan.textonphotos.view.CenteredToolbar
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import unnamed.AdConfig
import unnamed.AdHelper
import android.animation.Animator.AnimatorListener as AnimationCallbacks
import unnamed.AppAdapter
import unnamed.AppHelper
import unnamed.AppItem as AppInfo
import unnamed.AppLinkTagger
import unnamed.ClickEffect
import unnamed.ClickEffectListener
import unnamed.ContextUtil as CommonUtils
import unnamed.CustomTypefaceSpan
import unnamed.DialogMode
import unnamed.DisplayUtils
import unnamed.InterstitialCallback
import com.google.android.ads.consent.util.LogDebug as Logger
import unnamed.MoreAppsDialog
import unnamed.NativeAdCallback
import unnamed.NativeAdType
import unnamed.PreferenceHelper
import com.codemybrainsout.ratingdialog.RatingDialog as RateDialog
import unnamed.UiUtils.INSTANCE as UiUtils

/**
 * The four Animator callbacks further down have empty bodies. They only satisfy
 * AnimationCallbacks, so no animation events change this screen.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
    AnimationCallbacks {

    /**
     * This is built in onCreate. It can be read from outside, but only this class can replace it.
     */
    var drawerToggle: ActionBarDrawerToggle? = null
        private set
    /**
     * This is built once in onCreate. Every use goes through ?., so a null loader just skips the
     * ad step.
     */
    private var adLoader: AdHelper? = null
    /**
     * This is the cache file for the photo being worked on. Several methods dereference it with
     * !!, so camera, gallery and crop actions depend on onCreate having set it first.
     */
    var tempPhotoFile: File? = null

    /**
     * This is the tag passed to Logger in the app-list and exit-dialog callbacks.
     */
    private val className = MainActivity::class.java.simpleName
    /**
     * Both storage permissions are requested together under PERMISSION_REQUEST_STORAGE, from the
     * rationale dialog and from the direct path.
     */
    private val storagePermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE)

    /**
     * This is inflated and set to bounce in onCreate. onCreateOptionsMenu places it as the action
     * view of the action_ads menu item.
     */
    private var animatedAdView: ImageView? = null
    private var toolbar: CenteredToolbar? = null
    private var drawerLayout: DrawerLayout? = null
    private var navigationView: NavigationView? = null
    /**
     * These lateinit views are bound in onCreate. Reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var recyclerViewMoreApps: RecyclerView
    private lateinit var ibCamera: ImageButton
    private lateinit var ibGallery: ImageButton
    private lateinit var ibSaved: ImageButton
    private lateinit var ibShare: ImageButton
    private lateinit var layoutCamera: LinearLayout
    private lateinit var layoutGallery: LinearLayout
    private lateinit var layoutSaved: LinearLayout
    private lateinit var layoutShare: LinearLayout
    private lateinit var btnMoreOptions: LikeButton
    private lateinit var linearMoreApps: LinearLayout
    private lateinit var pbLoadingMoreApps: ProgressBar
    private lateinit var linearMore: LinearLayout

    companion object {
        /**
         * This code identifies storage requests in onRequestPermissionsResult. It is unrelated to
         * the activity-result codes 2, 3, 10 and 15.
         */
        private const val PERMISSION_REQUEST_STORAGE: Int = 1
        /**
         * This camera request code shares the value 2 with the camera activity-result code. The
         * two are kept apart because they arrive through different callbacks.
         */
        private const val PERMISSION_REQUEST_CAMERA: Int = 2
        /**
         * This is the default name of the cache file. The gallery flow may swap the extension, for
         * example to temp_photo.png.
         */
        const val TEMP_PHOTO_FILE_NAME: String = "temp_photo.jpg"
    }

    /**
     * If the native ad fails to load, this empties the ad slot and shows the header image instead.
     * The offline branch of onCreate produces the same result.
     */
    private class AdFailureFallbackListener(val unitAdView: LinearLayout, val headerImage: ImageView) : NativeAdCallback() {
        override fun onAdFailedToLoad(errorCode: Int) {
            super.onAdFailedToLoad(errorCode)
            unitAdView.removeAllViews()
            unitAdView.addView(headerImage)
        }
    }

    /**
     * This is the negative button of the "permissions not granted" dialog. It closes the dialog
     * and takes no further action.
     */
    private class DenyDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            dialog.cancel()
        }
    }

    /**
     * This is the negative button of the storage rationale dialog. Cancelling means no permission
     * request is made.
     */
    private class CancelDialogListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            dialog.cancel()
        }
    }

    /**
     * The type selects what happens: 0 is the camera rationale dialog and 1 is the storage retry.
     * target is cast to MainActivity, so passing anything else throws ClassCastException. The
     * private methods it calls are reachable because this class is nested in MainActivity.
     */
    private class PermissionDialogListener(val type: Int, val target: Any) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            when (type) {
                0 -> {
                    // The camera dialog uses one instance of this listener for both buttons. This
                    // check makes only the positive button check and request the camera
                    // permissions again, while the negative button does nothing.
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        (target as MainActivity).ensureCameraPermissions()
                    }
                }
                1 -> {
                    // Retry goes back through the rationale logic rather than calling
                    // requestPermissions directly.
                    dialog.dismiss()
                    (target as MainActivity).requestStoragePermission()
                }
                else -> {
                    // Only types 0 and 1 are constructed in this class. Any other type fails
                    // loudly.
                    throw IllegalStateException()
                }
            }
        }
    }

    /**
     * Type 0 is set as the toolbar navigation click and opens the drawer. Type 1 is the click on
     * the bouncing ad icon.
     */
    private class AppsSheetClickListener(val type: Int, val target: Any) : View.OnClickListener {
        override fun onClick(view: View) {
            when (type) {
                0 -> {
                    (target as MainActivity).drawerLayout?.openDrawer(GravityCompat.START)
                }
                1 -> {
                    // This uses the same URL and source, medium and campaign values as both
                    // AppLinkTagger requests. The sheet and the inline lists therefore point at
                    // one app feed.
                    MoreAppsDialog.Factory.create(target as MainActivity)
                        .builderUrl(AdConfig.appsUrl())
                        .builderSource("apps")
                        .builderMedium("type")
                        .builderCampaign("json")
                        .show(DialogMode.SHEET_BOTTOM)
                }
                else -> {
                    throw IllegalStateException()
                }
            }
        }
    }

    /**
     * Back first closes an open drawer. Otherwise it shows the exit sheet, or exits at once if the
     * user opted out of the sheet. drawerLayout!! assumes onCreate has bound it.
     */
    override fun onBackPressed() {
        if (drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
            drawerLayout?.closeDrawer(GravityCompat.START)
        } else {
            // The checkbox in the sheet writes this preference. Once it is true, later back
            // presses go straight to finishActivity.
            if (!PreferenceHelper.getBoolean(this, "APP_EXIT_NEVER_ASK_AGAIN")) {
                // The sheet is not cancelable, so outside taps and back do not close it. Only the
                // two buttons dismiss it.
                val dialog = BottomSheetDialog(this, 0)
                dialog.setCancelable(false)
                val rootView = LayoutInflater.from(this).inflate(R.layout.exit_app_dialog, null /* parent */)
                val appView = rootView.findViewById<View>(R.id.app_view) as RelativeLayout
                val checkBox = rootView.findViewById<View>(R.id.checkBox) as CheckBox
                val btnOk = rootView.findViewById<View>(R.id.ll_positive) as LinearLayout
                val btnDontExitApp = rootView.findViewById<View>(R.id.ll_negative) as LinearLayout
                /* app card new view added in dialog */

                val nativeAdView = LayoutInflater.from(this)
                    .inflate(R.layout.vertical_row_ad_items, null /* parent */)
                // The card is added to the dialog after the dialog-wide font pass further down, so
                // it gets the font here when it is inflated.
                UiUtils.applyFontToViews(this, nativeAdView as ViewGroup, "fonts/HacenTunisiaLt.ttf")

                val cardParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val layoutAd = nativeAdView.findViewById<RelativeLayout>(R.id.cardView)
                val progressBar = nativeAdView.findViewById<View>(R.id.progressBar) as ProgressBar
                val imageView = nativeAdView.findViewById<View>(R.id.ivAppIcon) as ImageView
                val txtAppName = nativeAdView.findViewById<View>(R.id.tvAppName) as TextView
                val tvAppDeveloperName = nativeAdView.findViewById<View>(R.id.tvAppDeveloperName) as TextView
                val ratingBar = nativeAdView.findViewById<View>(R.id.rbAppReview) as RatingBar
                val btnInstall = nativeAdView.findViewById<View>(R.id.bnAppInstall) as Button

                // This spinner sits above the card while the app list loads. Its margins are raw
                // pixels (50 each), while its height is 50 dp converted to pixels.
                val progressBar2 = ProgressBar(this)
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DisplayUtils.dpToPx(50).toInt()
                )
                params.leftMargin = 50
                params.rightMargin = 50
                params.bottomMargin = 50
                params.topMargin = 50
                progressBar2.layoutParams = params

                /* no network layout */
                val layout = LinearLayout(this)
                val rllpNotFound = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                rllpNotFound.bottomMargin = 50
                rllpNotFound.topMargin = 50
                layout.layoutParams = rllpNotFound
                layout.gravity = Gravity.CENTER_VERTICAL
                layout.setPadding(
                    DisplayUtils.dpToPx(0).toInt(),
                    DisplayUtils.dpToPx(10).toInt(),
                    DisplayUtils.dpToPx(0).toInt(),
                    DisplayUtils.dpToPx(10).toInt()
                )

                val image = ImageView(this)
                val rllp = LinearLayout.LayoutParams(
                    DisplayUtils.dpToPx(80).toInt(),
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                image.layoutParams = rllp
                image.setImageResource(R.drawable.ic_wifi_error)

                val textView = TextView(this)
                val rllp1 =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                textView.layoutParams = rllp1
                textView.textSize = 16f
                textView.text = resources.getString(R.string.no_network_found_txt)

                layout.addView(image)
                layout.addView(textView)
                /** end ad card layout  */
                checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    PreferenceHelper.putBoolean(
                        this@MainActivity, "APP_EXIT_NEVER_ASK_AGAIN", isChecked
                    )
                }

                /** in dialog  */
                val rllp2 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                // This pass covers only the views that are in the tree at this moment. The card
                // and spinner are attached later.
                UiUtils.applyFontToChildren(this, rootView as ViewGroup, "fonts/HacenTunisiaLt.ttf")

                // Confirming closes the sheet first and then ends the whole task through
                // finishAffinity.
                btnOk.setOnClickListener {
                    dialog.dismiss()
                    finishActivity()
                }

                btnDontExitApp.setOnClickListener { dialog.dismiss() }
                // check connection

                val cn = CheckNetwork.getInstance(this@MainActivity)

                // Offline, the card and spinner are never attached, so the sheet shows only the
                // prompt and buttons. The tag request below still runs in both cases.
                if (cn.isOnline) {
                    // when connected, add the views and load the app card from the server
                    appView.addView(progressBar2, rllp2)
                    appView.addView(nativeAdView, rllp2)
                }

                val tagger = AppLinkTagger.Factory.create(this@MainActivity)
                    .builderUrl(AdConfig.appsUrl())
                    .builderSource("apps")
                    .builderMedium("type")
                    .builderCampaign("json")

                // On success, the card is filled from the first app in the list only. An empty
                // list hides both spinners and logs a message.
                tagger.requestTags(object : AppLinkTagger.AppTagRequestCallback {
                    override fun onSuccess(apps: List<AppInfo>) {
                        progressBar2.visibility = View.GONE
                        if (apps.isNullOrEmpty().not()) {
                            val firstApp = apps[0]
                            AppHelper.loadAppIcon(this@MainActivity, imageView, firstApp, progressBar)
                            txtAppName.text = AppHelper.getAppName(firstApp)
                            tvAppDeveloperName.text = AppHelper.getDeveloperName(firstApp)
                            ratingBar.rating = AppHelper.getRating(firstApp).toFloat()
                            AppHelper.handleAppInstall(this@MainActivity, btnInstall, firstApp, AppHelper.getFontDrawable())
                        } else {
                            progressBar.visibility = View.GONE
                            progressBar2.visibility = View.GONE
                            Logger.d(className, "Safely handle null value here -> response json is null object")
                        }
                    }

                    // On failure, both spinners are hidden, so the card stays blank rather than
                    // loading forever.
                    override fun onFailed(ex: Exception) {
                        progressBar2.visibility = View.GONE
                        progressBar.visibility = View.GONE
                        Logger.d(className, "TAG-> " + ex.message)
                    }
                })
                // The sheet content is set with MATCH_PARENT width and WRAP_CONTENT height.
                dialog.setContentView(rootView, rllp2)
                // Gravity is applied on show, when the dialog window exists and is laid out.
                dialog.setOnShowListener { dialogInterface ->
                    (dialogInterface as Dialog).window!!.setGravity(Gravity.CENTER)
                }
                val window = dialog.window
                // A transparent window background leaves only the inflated layout's own background
                // visible.
                window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialog.show()
            } else {
                finishActivity()
            }
        }
    }


    /**
     * finishAffinity finishes this activity and every activity below it in the task with the same
     * affinity. The back stack is not returned to.
     */
    private fun finishActivity() {
        finishAffinity()
    }

    /**
     * This copies the stream in 1024-byte chunks until read returns -1. For example, a 2500-byte
     * file is written as 1024, 1024 and then 452 bytes. It never closes either stream; the
     * caller's use blocks do that.
     */
    private fun copyStream(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(1024)
        var bytesRead: Int
        while (true) {
            bytesRead = input.read(buffer)
            if (bytesRead == -1) break
            output.write(buffer, 0, bytesRead)
        }
    }

    /**
     * Every item, including ids that match no branch, closes the drawer and reports the selection
     * as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            // This passes a session value of 1, unlike the default of 7 used at startup.
            R.id.nav_rateIt -> showRateDialog(1)
            R.id.nav_share -> {
                try {
                    val shareIntent = Intent(Intent.ACTION_SEND)
                    shareIntent.type = "text/plain"
                    shareIntent.putExtra(Intent.EXTRA_EMAIL, "support@textapp.example")
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, resources.getString(R.string.share_app_label))
                    shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        String.format(resources.getString(R.string.share_body), packageName.let { "https://play.google.com/store/apps/details?id=$it" })
                    )
                    startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_with)))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The store app's market scheme is tried first. If nothing handles it,
            // ActivityNotFoundException falls through to the same listing in a browser.
            R.id.nav_moreApps -> try {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("market://search?q=pub:ExamplePublisher")
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
            } catch (anfe: ActivityNotFoundException) {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/dev?id=1234567890123456789")
                )
                // If no browser exists either, this second startActivity throws out of the catch
                // block.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(intent)
                anfe.printStackTrace()
            }

            R.id.nav_about -> {
                startActivity(Intent(this, AboutActivity::class.java))
            }
        }
        drawerLayout?.closeDrawer(GravityCompat.START)
        return true
    }

    /**
     * This hands the current temp file to the crop screen with a 7:9 aspect ratio under request
     * code 3. The crop result is handled in the case 3 branch of onActivityResult.
     */
    private fun openCropImage() {
        val intent = Intent(this, CropImage::class.java)
        intent.putExtra("image-path", tempPhotoFile!!.path)
        intent.putExtra("scale", true)
        intent.putExtra("aspectX", 7)
        intent.putExtra("aspectY", 9)
        startActivityForResult(intent, 3)
    }

    /**
     * This accepts any MIME type and uses request code 15. It is reached from the share button,
     * and the picked file is shared rather than edited.
     */
    private fun openGallery() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "*/*"
        startActivityForResult(intent, 15)
    }

    /**
     * The check needs both storage permissions. Without them, the request path eventually calls
     * this method again from onRequestPermissionsResult when the permissions are granted.
     */
    private fun pickPhotoFromStorage() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {

            // Deleting the previous temp file stops a stale photo from being cropped if the new
            // copy fails.
            CommonUtils.deleteFile(tempPhotoFile!!.path)
            startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 10)
        } else {
            requestStoragePermission()
        }
    }

    /**
     * ensureCameraPermissions returns false after it starts a request. The grant later re-enters
     * this method through onRequestPermissionsResult.
     */
    private fun openCamera() {
        if (ensureCameraPermissions()) {
            CommonUtils.deleteFile(tempPhotoFile!!.path)
            // The name is reset to temp_photo.jpg because a gallery pick may have left a file with
            // another extension.
            tempPhotoFile = File(cacheDir, MainActivity.TEMP_PHOTO_FILE_NAME)
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // If no camera app resolves the intent, nothing happens and no message is shown.
            if (intent.resolveActivity(packageManager) != null) {
                // The camera writes the full image to this URI. The code 2 result then goes
                // straight to cropping, without reading any data from the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, UiUtils.getFileUri(this, tempPhotoFile))
                startActivityForResult(intent, 2)
            }
        }
    }

    /**
     * This collects only the missing permissions. For example, if only CAMERA is missing, it
     * requests [CAMERA] with code 2 and returns false. It returns true only when both are already
     * granted.
     */
    private fun ensureCameraPermissions(): Boolean {
        val cameraPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        val storagePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val rejected: MutableList<String> = java.util.ArrayList()
        if (cameraPermission != android.content.pm.PackageManager.PERMISSION_GRANTED) rejected
            .add(android.Manifest.permission.CAMERA)
        if (storagePermission != android.content.pm.PackageManager.PERMISSION_GRANTED) rejected
            .add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (rejected.isEmpty()) return true
        val toRequest = rejected.toTypedArray()
        ActivityCompat.requestPermissions(this, toRequest, PERMISSION_REQUEST_CAMERA)
        return false
    }

    /**
     * When either storage permission needs a rationale, the explanation dialog is shown first and
     * the request runs only from its positive button. Otherwise the request goes out directly.
     */
    private fun requestStoragePermission() {
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.READ_EXTERNAL_STORAGE) ||
            ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.permission_storage_rationale)
                .setPositiveButton(R.string.ok) { _, which ->
                    ActivityCompat.requestPermissions(
                        this@MainActivity,
                        storagePermissions,
                        PERMISSION_REQUEST_STORAGE
                    )
                }
                .setNegativeButton(R.string.cancel, CancelDialogListener())
                .create()
                .also { dialog ->
                    dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
                    dialog.show()
                }
        } else {
            ActivityCompat.requestPermissions(this, storagePermissions, PERMISSION_REQUEST_STORAGE)
        }
    }

    /**
     * The session value is passed straight to the rating dialog builder with a threshold of 3.0.
     * The color arguments are resource ids, not color values.
     */
    private fun showRateDialog(session: Int = 7) {
        RateDialog.Builder(this)
            .threshold(3.0f)
            .session(session)
            .title(resources.getString(R.string.rate_message))
            .titleTextColor(R.color.black)
            .positiveButtonText(resources.getString(R.string.rate_later_btn))
            .negativeButtonText(resources.getString(R.string.never_btn))
            .positiveButtonTextColor(R.color.colorPrimary)
            .negativeButtonTextColor(R.color.grey_500)
            .formTitle(resources.getString(R.string.improvement_title))
            .formHint(resources.getString(R.string.improvement))
            .formSubmitText(resources.getString(R.string.submit_btn))
            .formCancelText(resources.getString(R.string.cancel))
            .ratingBarColor(R.color.colorAccent)
            .onRatingBarFormSumbit(RateFeedbackListener())
            .build()
            .show()
    }

    /**
     * This applies 1.2x size and the bundled typeface across the whole title and replaces the
     * title with the span. The font asset is loaded again on each call.
     */
    private fun applyMenuFont(menuItem: MenuItem) {
        val font = Typeface.createFromAsset(assets, "fonts/HacenTunisiaLt.ttf")
        val title = SpannableString(menuItem.title)
        title.setSpan(RelativeSizeSpan(1.2f), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        title.setSpan(CustomTypefaceSpan("", font), 0, title.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        menuItem.title = title
    }


    /**
     * Only RESULT_OK results get past the first check, so a cancelled camera or crop screen leaves
     * the home screen as it was.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled or failed result returns here without reaching super.onActivityResult.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            2 -> {
                // The camera has already written to tempPhotoFile, so the photo can go straight to
                // cropping.
                openCropImage()
            }
            3 -> {
                // A missing path extra means nothing is opened. square_photo is passed on to
                // PhotoEditActivity unchanged.
                val newFilePath = intent!!.getStringExtra("image-path")
                val square_photo = intent.getBooleanExtra("square_photo", false)
                if (newFilePath != null) {
                    Logger.d("ISSUQARTE::", square_photo.toString() + "")
                    val intentNew = Intent(this@MainActivity, PhotoEditActivity::class.java)
                    intentNew.putExtra(Intent.EXTRA_TEXT, newFilePath)
                    intentNew.putExtra("square_photo", square_photo)
                    startActivity(intentNew)
                }
                // This returns before super.onActivityResult. Codes 2 and 15 fall through to it.
                return
            }
            10 -> {
                try {

                    // The content URI is resolved to a file path through the DATA column. A null
                    // intent, a null cursor, an empty cursor or a missing column each end the
                    // method silently.
                    if (intent == null) return
                    val filePath = arrayOf(MediaStore.Images.Media.DATA)

                    val cursor =
                        contentResolver.query(intent.data!!, filePath, null, null, null) ?: return
                    if (cursor.getCount() < 1) { cursor.close(); return }
                    cursor.moveToFirst()
                    val index = cursor.getColumnIndex(filePath[0])
                    if (index < 0) { cursor.close(); return }
                    var imagePath = cursor.getString(index)
                    try {
                        cursor.close()
                    } catch (e: Exception) {
                    }

                    // The extension comes after the last dot. For example, /x/pic.png gives
                    // temp_photo.png, while a path with no dot or one ending in "." gives
                    // temp_photo.jpg.
                    var ext = ""
                    if (!TextUtils.isEmpty(imagePath)) {
                        val dot = imagePath.lastIndexOf(".")
                        if (dot != -1 && dot < imagePath.length) ext = imagePath.substring(dot + 1)
                    }
                    tempPhotoFile = File(cacheDir, "temp_photo." + (if (!TextUtils.isEmpty(ext)) ext else "jpg"))
                    val source = File(imagePath)
                    if (tempPhotoFile != null) {
                        // If CommonUtils.copyFile succeeds and the file exists, cropping starts.
                        // Otherwise the partial file is deleted and the manual stream copy below
                        // is tried.
                        val isCopied = CommonUtils.copyFile(source, tempPhotoFile!!)
                        if (isCopied && tempPhotoFile!!.exists()) {
                            Logger.d(
                                "IsCopied::",
                                "true, " + tempPhotoFile!!.absolutePath.toString() + ", " + ext + ", " + imagePath.toString()
                            )
                            openCropImage()
                            return
                        } else {
                            CommonUtils.deleteFile(
                                tempPhotoFile!!.path
                            )
                            Logger.d(
                                "IsCopied::",
                                "false, " + tempPhotoFile!!.absolutePath.toString() + ", " + ext + ", " + imagePath.toString()
                            )
                        }
                    }
                    // copying failed, so copy the stream by hand
                    FileInputStream(imagePath).use { `in` ->
                        FileOutputStream(tempPhotoFile).use { out -> copyStream(`in`, out) }
                    }
                    // This runs after the manual copy. Any exception in the branch, such as a null
                    // path or an unreadable source, shows the "failed" toast instead.
                    openCropImage()
                } catch (ex: Exception) {
                    Toast.makeText(this, R.string.failed, Toast.LENGTH_LONG).show()
                    return
                }
                return
            }

            15 -> {
                val selectedImageUri = intent!!.data

                var filePath = selectedImageUri.toString()
                // The picked file is shared as it is.
                val shareIntent = Intent(Intent.ACTION_SEND).setType(contentResolver.getType(selectedImageUri!!) ?: "*/*")
                    .putExtra(Intent.EXTRA_STREAM, Uri.parse(filePath)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app open the content URI this
                // activity was given.
                startActivity(Intent.createChooser(shareIntent, resources.getString(R.string.share_with)))
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            PERMISSION_REQUEST_STORAGE -> {
                // When CommonUtils.verifyPermissions accepts the results, the pick restarts.
                // Otherwise a dialog offers to retry through the rationale path or to stop.
                if (CommonUtils.verifyPermissions(grantResults)) {
                    pickPhotoFromStorage()
                } else {
                    AlertDialog.Builder(this)
                        .setMessage(R.string.permissions_not_granted)
                        .setCancelable(false)
                        .setPositiveButton(R.string.retry, PermissionDialogListener(1, this@MainActivity))
                        .setNegativeButton(R.string.cancel, DenyDialogListener())
                        .create()
                        .also { it.window!!.attributes.windowAnimations = R.style.DialogAnimation }.show()
                }
            }
            PERMISSION_REQUEST_CAMERA -> {
                // Both entries start as GRANTED because ensureCameraPermissions asks only for
                // missing permissions. For example, if only CAMERA was requested and granted, the
                // map holds GRANTED twice and the camera opens.
                val permissionResult: MutableMap<String, Int> = HashMap()
                permissionResult[Manifest.permission.CAMERA] = PackageManager.PERMISSION_GRANTED
                permissionResult[Manifest.permission.WRITE_EXTERNAL_STORAGE] = PackageManager.PERMISSION_GRANTED
                // An empty result array, as when the request is interrupted, leaves the screen as
                // it is.
                if (grantResults.isNotEmpty()) {
                    for (i in permissions.indices) permissionResult[permissions[i]] = grantResults[i]
                    var hasRejections = false
                    if (permissionResult[Manifest.permission.CAMERA] != PackageManager.PERMISSION_GRANTED
                        ||
                        permissionResult[Manifest.permission.WRITE_EXTERNAL_STORAGE] != PackageManager.PERMISSION_GRANTED
                    ) hasRejections = true
                    if (!hasRejections) {
                        openCamera()
                        return
                    }
                    // If the system will still show a rationale, an explanation dialog offers to
                    // ask again. Its positive button calls ensureCameraPermissions.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)
                        || ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    ) {
                        val msg = getString(R.string.camera_and_write_storage_permission_hint)
                        val cameraListener = PermissionDialogListener(0, this)
                        AlertDialog.Builder(this)
                            .setMessage(msg)
                            .setPositiveButton(resources.getString(R.string.ok), cameraListener)
                            .setNegativeButton(resources.getString(R.string.cancel), cameraListener)
                            .create()
                            .also { dialog ->
                                dialog.window!!.attributes.windowAnimations =
                                    R.style.DialogAnimation
                                dialog.show()
                            }
                    } else {
                        // When no rationale is to be shown, this opens the system settings screen
                        // of this package, where its permissions can be granted.
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:$packageName")
                        // onActivityResult has no branch for request code 100, so returning from
                        // settings triggers nothing. The user must tap the camera again.
                        startActivityForResult(intent, 100)
                    }
                }
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * Order matters here. Views are bound before listeners are set, the action bar is set before
     * its font pass, and tempPhotoFile is set last, before any click can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        UiUtils.makeStatusBarTransparent(this)

        // The helper is built once from AdConfig ids. Both the drawer-open callback and the three
        // countdown buttons in onClick use it.
        adLoader = AdHelper.AdHelperBuilder(this)
            .setAppUnitId(AdConfig.getAppUnitId())
            .setBannerUnitId(AdConfig.getBannerUnitId())
            .setInterstitialUnitId(AdConfig.getInterstitialUnitId())
            .setNativeAdvancedUnitId(AdConfig.nativeAdvancedUnitId())
            .setLoadFirstTime(true)
            .setMargin(180)
            .setLoadingStyleColor(R.color.colorAccent)
            .setAdSize(AdSize.LARGE_BANNER)
            .build()

        toolbar = findViewById(R.id.toolbar)
        drawerLayout = findViewById(R.id.drawer_layout)
        navigationView = findViewById(R.id.nav_view)
        pbLoadingMoreApps = findViewById(R.id.pb_loading_more_apps)
        recyclerViewMoreApps = findViewById(R.id.rv_more_apps)
        layoutCamera = findViewById(R.id.layout_camera)
        layoutGallery = findViewById(R.id.layout_gallery)
        layoutSaved = findViewById(R.id.layout_saved)
        layoutShare = findViewById(R.id.layout_share)
        ibCamera = findViewById(R.id.ib_camera)
        ibGallery = findViewById(R.id.ib_gallery)
        ibSaved = findViewById(R.id.ib_saved)
        ibShare = findViewById(R.id.ib_share)
        btnMoreOptions = findViewById(R.id.like_button_collapse)
        linearMoreApps = findViewById(R.id.rl_more_apps)
        linearMore = findViewById(R.id.ll_more)
        val expandView: View = findViewById(R.id.expand_view)

        // Each action has a row layout and an icon button with separate ids. Both are routed to
        // onClick and matched in pairs there.
        layoutCamera.setOnClickListener(this)
        layoutGallery.setOnClickListener(this)
        layoutSaved.setOnClickListener(this)
        layoutShare.setOnClickListener(this)
        ibCamera.setOnClickListener(this)
        ibGallery.setOnClickListener(this)
        ibSaved.setOnClickListener(this)
        ibShare.setOnClickListener(this)

        setSupportActionBar(toolbar)

        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_side_menu)
            supportActionBar?.title = resources.getString(R.string.app_name)

            UiUtils.applyFontToViews(this, toolbar, "fonts/HacenTunisiaLt.ttf")
        }
        // expand and collapse ...
        linearMoreApps.visibility = View.GONE
        // The like button works as a toggle for the more-apps panel, which starts hidden: liked
        // shows it and unliked hides it.
        btnMoreOptions.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                linearMoreApps.visibility = View.VISIBLE
            }

            override fun unLiked(likeButton: LikeButton) {
                linearMoreApps.visibility = View.GONE
            }
        })
        drawerToggle = object : ActionBarDrawerToggle(
            this,
            drawerLayout,
            toolbar,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        ) {
            /** Called when a drawer has settled in a completely open state. */
            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                // Each time the drawer fully opens, an interstitial countdown is started, keyed by
                // the drawer view's id as text.
                adLoader?.loadInterstitialWithCountdown(drawerView.id.toString(), 3)
            }
        }

        drawerLayout?.addDrawerListener(drawerToggle!!)
        drawerToggle?.syncState()
        // With the indicator disabled, ActionBarDrawerToggle hands toolbar navigation clicks to
        // toolbarNavigationClickListener. The listener set further down opens the drawer.
        drawerToggle?.isDrawerIndicatorEnabled = false

        navigationView?.setNavigationItemSelectedListener(this)
        navigationView?.setBackgroundDrawable(resources.getDrawable(R.drawable.abstract_splash_bg))
        navigationView?.setItemIconTintList(ColorStateList.valueOf(resources.getColor(R.color.white)))
        navigationView?.itemTextColor = ColorStateList.valueOf(resources.getColor(R.color.white))
        navigationView?.clipToPadding = true

        // Sub-menu items get the font before their parent item. Only one level of sub-menus is
        // visited.
        val menu = navigationView!!.menu
        val menuSize = menu.size()
        for (i in 0 until menuSize) {
            val menuItem = menu.getItem(i)
            //for applying a font to subMenu ...
            val subMenu = menuItem.subMenu
            if (subMenu != null && subMenu.size() > 0) {
                val subMenuSize = subMenu.size()
                for (j in 0 until subMenuSize) {
                    val subMenuItem = subMenu.getItem(j)
                    applyMenuFont(subMenuItem)
                }
            }
            applyMenuFont(menuItem)
        }

        drawerToggle?.toolbarNavigationClickListener = AppsSheetClickListener(0, this)
        drawerToggle?.setHomeAsUpIndicator(R.drawable.ic_side_menu)

        val navigationHeader = navigationView!!.getHeaderView(0)
        UiUtils.applyFontToChildren(this, navigationHeader as ViewGroup, "fonts/HacenTunisiaLt.ttf")

        // This pass over the decor view reaches every view attached so far. Views added later,
        // such as the ad card and header image, are not included.
        val mainContainer = window.decorView as ViewGroup
        UiUtils.applyFontToChildren(this, mainContainer, "fonts/HacenTunisiaLt.ttf")

        val inflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val ctv = inflater.inflate(R.layout.animated_ad_view, null)
        animatedAdView = ctv as ImageView
        try {
            // The bounce repeats indefinitely. A failure while starting the animation is only
            // printed, and the icon is still used.
            YoYo.with(Techniques.Bounce).duration(700).repeat(ValueAnimator.INFINITE).playOn(animatedAdView)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        animatedAdView?.setOnClickListener(AppsSheetClickListener(1, this))
        // The no-argument call uses a session value of 7.
        showRateDialog()

        val unitAdView = findViewById<LinearLayout>(R.id.unit_ad)
        unitAdView.visibility = View.VISIBLE

        val headerImage = ImageView(this)
        headerImage.setImageResource(R.drawable.home_header)
        headerImage.scaleType = ImageView.ScaleType.CENTER_CROP
        // The fallback header is 200 dp tall and fills the slot's width.
        val layout = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(200).toInt())
        headerImage.layoutParams = layout

        val cn = CheckNetwork.getInstance(this@MainActivity)

        // Offline, the spinner is hidden and the header image takes the ad slot without any app
        // request or ad load.
        if (cn.isOnline) {
            val mAdapter = AppAdapter(this, this)

            val tagger = AppLinkTagger.Factory.create(this)
                .builderUrl(AdConfig.appsUrl())
                .builderSource("apps")
                .builderMedium("type")
                .builderCampaign("json")
            tagger.requestTags(object : AppLinkTagger.AppTagRequestCallback {
                // The spinner is hidden in every outcome. A non-empty list is copied into the
                // adapter, and an empty one is only logged.
                override fun onSuccess(apps: List<AppInfo>) {
                    pbLoadingMoreApps.visibility = View.GONE
                    if (apps.isNotEmpty()) {
                        mAdapter.addItems(ArrayList(apps));
                        return
                    }
                    Logger.d(className, "Safely handle null value here -> response json is null object")

                }

                override fun onFailed(ex: Exception) {
                    pbLoadingMoreApps.visibility = View.GONE
                    Logger.d(className, "TAG-> " + ex.message)
                }
            })

            // One span with horizontal orientation gives a single row that scrolls sideways.
            val mLinearLayoutManager = GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false)
            recyclerViewMoreApps.layoutManager = mLinearLayoutManager
            recyclerViewMoreApps.itemAnimator = DefaultItemAnimator()
            recyclerViewMoreApps.adapter = mAdapter
            // A failed native load swaps in the header image through AdFailureFallbackListener.
            adLoader?.let {
                it.createAd(
                    unitAdView,
                    NativeAdType.APP_INSTALL,
                    AdFailureFallbackListener(unitAdView, headerImage),
                    com.google.android.ads.consent.R.layout.ad_medium_unified_native
                )
            }
        } else {
            //
            // Ad failure fallback ....
            //
            pbLoadingMoreApps.visibility = View.GONE
            unitAdView.removeAllViews()
            unitAdView.addView(headerImage)
        }

        // This gives the camera, pick and crop paths their default cache file.
        tempPhotoFile = File(cacheDir, MainActivity.TEMP_PHOTO_FILE_NAME)
    }

    /**
     * The click effect runs to its end before the action is dispatched. A null view throws at
     * view!!.
     */
    override fun onClick(view: View?) {
        val id = view!!.id

        ClickEffect.with(view).setListener(object : ClickEffectListener() {
            override fun onEffectEnd() {
                when {
                    id == R.id.layout_camera || id == R.id.ib_camera -> {
                        // The camera, gallery and saved actions wait for the interstitial
                        // countdown and run from onContinue. Share calls openGallery directly.
                        adLoader?.loadInterstitialWithCountdown(
                            view.id.toString(),
                            3,
                            object : InterstitialCallback() {
                                override fun onContinue() {
                                    openCamera()
                                }
                            }
                        )
                    }
                    view.id == R.id.layout_gallery || id == R.id.ib_gallery -> {
                        adLoader?.loadInterstitialWithCountdown(
                            view.id.toString(),
                            3,
                            object : InterstitialCallback() {
                                override fun onContinue() {
                                    pickPhotoFromStorage()
                                }
                            }
                        )
                    }
                    view.id == R.id.layout_saved || id == R.id.ib_saved -> {
                        adLoader?.loadInterstitialWithCountdown(
                            view.id.toString(),
                            3,
                            object : InterstitialCallback() {
                                override fun onContinue() {
                                    // FLAG_ACTIVITY_NEW_TASK is added even though the start comes
                                    // from an activity context.
                                    startActivity(Intent(this@MainActivity, SavedActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                                }
                            }
                        )
                    }
                    view.id == R.id.layout_share || id == R.id.ib_share -> {
                        openGallery()
                    }
                }
            }
        })
    }


    /**
     * Submitted feedback is accepted and ignored.
     */
    inner class RateFeedbackListener : RateDialog.Builder.RatingDialogFormListener {
        override fun onFormSubmitted(feedback: String) {}
    }

    /**
     * The menu item shows the bouncing icon built in onCreate, whose click opens the more-apps
     * sheet.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_home, menu)
        val item = menu!!.findItem(R.id.action_ads)
        item.actionView = animatedAdView
        item.isVisible = true
        return true
    }

}
