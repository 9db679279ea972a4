/*
 * Shows the saved images passed in by the launching intent in a swipeable pager, with previous,
 * next, share, delete and a timed slideshow. onCreate reads the item list and start index,
 * attaches a fade transformer and an adapter that loads each page with Glide, and can start the
 * slideshow at once. currentIndex is shared state: page callbacks, button taps and the slideshow
 * timer all write it, and each tap reads the item at it. The slideshow ticks on a Timer whose task
 * runs its work on the UI thread, and pausing, deleting or destroying cancels it. Deleting runs in
 * the background, hands the index and a deleted flag back to the caller and closes the screen.
 */
package com.garlevan.textonphotos.ui.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.MenuItem
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide
import unnamed.AdSize
import com.garlevan.textonphotos.R

import java.io.File
import java.util.ArrayList
import java.util.Random
import java.util.Timer
import java.util.TimerTask

import unnamed.AdConfig
import unnamed.AdHelper
import unnamed.BaseActivity
import unnamed.SavedItem as MediaModel
import unnamed.UiUtils
import unnamed.ViewIds2

class ImageViewerActivity : BaseActivity(), ViewPager.OnPageChangeListener, View.OnClickListener {
    private var screenHeight: Int = 0
    /**
     * Milliseconds before the first slide and between later ones; onCreate sets it to 2000.
     */
    private var slideInterval: Int = 0
    /**
     * Copy of items.size taken once in onCreate; next, previous and random picks are bounded by
     * it.
     */
    private var itemCount: Int = 0
    /**
     * Assigned only when a slideshow starts; the pause paths cancel whichever task was made last.
     */
    private lateinit var mTask: TimerTask
    private var actionMenuItem: MenuItem? = null
    private lateinit var adapter: ImagePagerAdapter
    private lateinit var toolbar: Toolbar
    private var screenWidth: Int = 0
    private var currentIndex: Int = 0
    private lateinit var random: Random
    private var pageTransformer: ViewPager.PageTransformer? = null
    private lateinit var rlBottom: RelativeLayout
    /**
     * A cancelled Timer cannot schedule again, so each slideshow start replaces this with a new
     * one.
     */
    private var slideTimer = Timer()
    private var shuffle = false
    private var adView: AdHelper? = null
    private lateinit var btnSlide: FrameLayout
    private lateinit var btnPause: FrameLayout

    private lateinit var viewPager: ViewPager
    private var items = ArrayList<MediaModel>()

    /**
     * The transformer is built at construction so it is ready when onCreate hands it to the pager.
     */
    init {
        this.pageTransformer = FadePageTransformer()
    }

    public override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        window.addFlags(128)
        UiUtils.INSTANCE.makeStatusBarTransparent(this)
        setContentView(R.layout.activity_image_viewer)
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        this.screenWidth = displayMetrics.widthPixels
        this.screenHeight = displayMetrics.heightPixels
        this.random = Random()
        this.slideInterval = 2000
        // The ad helper is built from the AdConfig unit ids; its banner is loaded only when the
        // intent has extras.
        val adBuilder = AdHelper.AdHelperBuilder()
        adBuilder.context = this
        adBuilder.setAppUnitId(AdConfig.getAppUnitId())
        adBuilder.setBannerUnitId(AdConfig.getBannerUnitId())
        adBuilder.setInterstitialUnitId(AdConfig.getInterstitialUnitId())
        adBuilder.adSize = AdSize.SMART_BANNER
        adView = adBuilder.build()

        this.toolbar = findViewById(R.id.toolbar)
        setSupportActionBar(this.toolbar)
        if (supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_return_arrow)
            supportActionBar?.setTitle(getString(R.string.app_name))
            UiUtils.INSTANCE.applyFontToChildren(this, toolbar, "fonts/HacenTunisiaLt.ttf")
            this.toolbar.setNavigationOnClickListener { finish() }
        }
        findViewById<View>(R.id.rlNext).setOnClickListener(this)
        findViewById<View>(R.id.rlPrevious).setOnClickListener(this)
        findViewById<View>(R.id.rlShare).setOnClickListener(this)
        findViewById<View>(R.id.rlDelete).setOnClickListener(this)
        btnSlide = findViewById(R.id.btn_slideshow)
        btnPause = findViewById(R.id.btn_pause)
        viewPager = findViewById(R.id.view_pager)
        rlBottom = findViewById(R.id.rlBottom)
        btnSlide.setOnClickListener(this)
        btnPause.setOnClickListener(this)
        viewPager.setOnPageChangeListener(this)
        // Without extras no adapter is attached and items stays empty.
        val extras = intent.extras
        if (extras != null) {
            this.currentIndex = extras.getInt("index", 0)
            // When extras exist they must carry the list under "image_items"; a missing list makes
            // this cast throw.
            this.items = extras.getParcelableArrayList<MediaModel>("image_items") as ArrayList<MediaModel>
            viewPager.setPageTransformer(true, pageTransformer)
            this.adapter = ImagePagerAdapter()
            viewPager.adapter = adapter
            // Set after the adapter is attached, so the pager opens on the requested page.
            viewPager.currentItem = currentIndex
            itemCount = items.size
            try {
                // A bad index or path falls to the catch and leaves an empty title. Example:
                // "holiday_photo_2.jpg" has 19 characters, so the title becomes
                // "holiday_photo_2..".
                val fileName = File(this.items[this.currentIndex].path).name
                val l = fileName.length

                // Long file names are shortened in the title
                supportActionBar?.setTitle(if (l > 15) fileName.substring(0, 15) + ".." else fileName)
            } catch (exc: Exception) {
                supportActionBar?.setTitle("")
            }

            // The "play" flag starts the slideshow through the same path as tapping the slideshow
            // button.
            if (extras.getBoolean("play", false)) {
                onClick(btnSlide)
            }
            adView?.loadBanner(findViewById<View>(ViewIds2.unit_ad) as LinearLayout, null)
        }
    }

    override fun onPageScrollStateChanged(i: Int) {
    }

    /**
     * Called repeatedly while a page moves, so the title follows the position; here the full name
     * is shown, not the shortened one used in onCreate.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        this.currentIndex = position
        try {
            val fileName = File(this.items[this.currentIndex].path).name
            if (this.actionMenuItem != null) {
                // The menu item is only shown for file names starting with a letter
                this.actionMenuItem?.setVisible(Character.isLetter(fileName.toCharArray()[0]))
            }
            supportActionBar?.setTitle(fileName)
        } catch (exc: Exception) {
            supportActionBar?.setTitle("")
        }

    }

    override fun onPageSelected(position: Int) {
        currentIndex = position
    }

    /**
     * The path is captured before the dialog opens, so a confirmed delete targets the image shown
     * when asking, even if the index changes later.
     */
    private fun showDeleteConfirmDialog() {
        val imagePath = this.items[this.currentIndex].path
        // A running slideshow is stopped before asking
        if (this.btnPause.visibility == View.VISIBLE) {
            this.mTask.cancel()
            this.slideTimer.cancel()
            this.btnSlide.visibility = View.VISIBLE
            this.btnPause.visibility = View.GONE
        }
        val listener = object : SavedActivity.ConfirmListener {
            override fun onConfirm(dialogInterface: DialogInterface) {
                dialogInterface.dismiss()
                DeleteImageTask(imagePath).execute()
            }
        }
        val builder = AlertDialog.Builder(this)
        builder.setMessage(this@ImageViewerActivity.resources.getString(R.string.delete_item_msg))
        builder.setNegativeButton(this@ImageViewerActivity.resources.getString(R.string.no_label)) { dialogInterface, _ -> dialogInterface.dismiss() }
        builder.setPositiveButton(this@ImageViewerActivity.resources.getString(R.string.yes_label)) { dialogInterface, _ -> listener.onConfirm(dialogInterface) }
        val dialog = builder.create()
        // The window exists once create() has run, and the style animates the dialog's show and
        // hide.
        dialog.window!!.attributes.windowAnimations = R.style.DialogAnimation
        dialog.show()
    }

    public override fun onDestroy() {
        // Ends the timer's thread, and a running slideshow with it.
        this.slideTimer.cancel()
        super.onDestroy()
    }

    /**
     * The path is read up front for every tap, so items must hold currentIndex whatever button was
     * pressed; only share uses it.
     */
    override fun onClick(view: View) {
        val imagePath = items[currentIndex].path
        when (view.id) {
            R.id.btn_pause -> {
                this.mTask.cancel()
                this.slideTimer.cancel()
                this.btnSlide.visibility = View.VISIBLE
                this.btnPause.visibility = View.GONE
            }
            // The first tick comes one interval after the tap and then every interval. Example:
            // with 2000 ms, five items and start index 0, pages 1 to 4 appear at 2, 4, 6 and 8
            // seconds, and the tick at 10 seconds ends the show.
            R.id.btn_slideshow -> {
                val isBottomLayoutVisible = this.rlBottom.visibility
                this.viewPager.startAnimation(AnimationUtils.loadAnimation(this, R.anim.fade_in))
                this.slideTimer = Timer()
                this.mTask = object : TimerTask() {
                    override fun run() {
                        // TimerTask.run executes on the Timer's own thread, while the pager and
                        // button views must be changed on the UI thread.
                        this@ImageViewerActivity.runOnUiThread {
                            // At the last item the slideshow stops, so the index never runs
                            // past the items that onClick reads.
                            if (!this@ImageViewerActivity.shuffle && currentIndex >= itemCount - 1) {
                                currentIndex = this@ImageViewerActivity.itemCount - 1
                                this@ImageViewerActivity.mTask.cancel()
                                this@ImageViewerActivity.slideTimer.cancel()
                                this@ImageViewerActivity.rlBottom.visibility
                                this@ImageViewerActivity.btnSlide.visibility = View.VISIBLE
                                this@ImageViewerActivity.btnPause.visibility = View.GONE
                                return@runOnUiThread
                            }
                            // In shuffle mode any index, including the current one, can come next
                            // and the show never reaches the stop branch above.
                            currentIndex = if (this@ImageViewerActivity.shuffle) this@ImageViewerActivity.random.nextInt(this@ImageViewerActivity.itemCount) else currentIndex + 1
                            this@ImageViewerActivity.viewPager.setCurrentItem(currentIndex, true)
                        }
                    }
                }
                this.slideTimer.scheduleAtFixedRate(this.mTask, this.slideInterval.toLong(), this.slideInterval.toLong())
                this.btnSlide.visibility = View.GONE
                this.btnPause.visibility = View.VISIBLE
            }
            R.id.rlDelete -> showDeleteConfirmDialog()
            // Without shuffle the index wraps: with five items, next from 4 goes to 0.
            R.id.rlNext -> {
                currentIndex = if (this.shuffle) {
                    this.random.nextInt(itemCount)
                } else if (currentIndex >= itemCount - 1) {
                    0
                } else {
                    currentIndex + 1
                }
                this.viewPager.setCurrentItem(currentIndex, true)
            }
            // Previous wraps the other way: with five items, 0 goes to 4; this call uses the
            // pager's default scroll behaviour.
            R.id.rlPrevious -> {
                currentIndex = if (this.shuffle) {
                    this.random.nextInt(itemCount)
                } else if (currentIndex > 0) {
                    currentIndex - 1
                } else {
                    itemCount - 1
                }
                this.viewPager.setCurrentItem(currentIndex)
            }
            R.id.rlShare -> {
                val title = this.resources.getString(R.string.share_image_label)
                try {
                    val shareIntent = Intent("android.intent.action.SEND")
                    shareIntent.type = "image/*"
                    // The image goes out as a stream extra with the URI UiUtils builds for the
                    // file; only a missing target activity is caught.
                    shareIntent.putExtra("android.intent.extra.STREAM", UiUtils.INSTANCE.getFileUri(this, File(imagePath)))
                    startActivity(Intent.createChooser(shareIntent, title))
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    Toast.makeText(this, this.resources.getString(R.string.ig_not_installed_msg), 1).show()
                }
            }
        }
    }

    public override fun onPause() {
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
    }

    /**
     * f is the page's offset from the centre, 0 when centred and ±1 one page away. Example: f =
     * 0.5 gives 0.3 + 0.7 × 0.5 = 0.65; beyond ±1 the page is fully transparent.
     */
    class FadePageTransformer : ViewPager.PageTransformer {
        private val minAlpha = 0.3f

        override fun transformPage(view: View, f: Float) {
            if (f < -1.0f || f > 1.0f) {
                view.alpha = 0.0f
            } else {
                view.alpha = this.minAlpha + (1.0f - this.minAlpha) * (1.0f - Math.abs(f))
            }
        }
    }

    /**
     * Deletes one file off the UI thread behind a modal progress dialog, then returns a result and
     * closes the activity.
     */
    private inner class DeleteImageTask internal constructor(private val imagePath: String) : AsyncTask<Void, Void?, Void>() {
        private var progressDialog: ProgressDialog? = null
        /**
         * Set in the background step and read on the UI thread in onPostExecute.
         */
        private var deleted = false

        override fun onPreExecute() {
            super.onPreExecute()
            this.progressDialog = ProgressDialog(this@ImageViewerActivity)
            this.progressDialog!!.setMessage(this@ImageViewerActivity.resources.getString(R.string.deleting_label))
            this.progressDialog!!.setCancelable(false)
            this.progressDialog!!.setProgressStyle(1)
            this.progressDialog!!.show()
        }

        override fun doInBackground(vararg params: Void?): Void? {
            // The media store is refreshed for the path even when delete() returns false.
            deleted = File(this.imagePath).delete()
            UiUtils.INSTANCE.refreshMediaStore(this@ImageViewerActivity.applicationContext, File(this.imagePath), "image/*")
            return null
        }

        /**
         * The activity finishes whether or not the delete worked; the caller tells the cases apart
         * by the flag.
         */
        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            // Any exception from dismissing is swallowed, so the result is still set and the
            // activity still finishes.
            try {
                if (this.progressDialog != null && this.progressDialog!!.isShowing) {
                    this.progressDialog!!.dismiss()
                }
            } catch (e: Exception) {
            }
            // The caller receives the index at finish time and a flag saying whether the image
            // was deleted.
            val resultIntent = Intent()
            resultIntent.putExtra("index", currentIndex)
            resultIntent.putExtra("is_image_deleted", deleted)
            setResult(RESULT_OK, resultIntent)
            finish()
        }
    }

    /**
     * Makes one ImageView per page on demand, and the page count comes from the live items list.
     */
    private inner class ImagePagerAdapter internal constructor() : PagerAdapter() {
        override fun getCount(): Int {
            return items.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val image = ImageView(container.context)
            // Glide loads the image by path into the new view, and the view is added to the
            // container before being returned as the page key.
            Glide.with(image).load(items[position].path).into(image)
            container.addView(image)
            return image
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * instantiateItem returns the view itself as the key, so an identity check matches a page
         * to its view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        /**
         * Returning null means the pager has no adapter state to restore for these pages.
         */
        override fun saveState(): Parcelable? {
            return null
        }
    }
}
