/*
 * Hosts a photo editor: the photo path passed as EXTRA_TEXT is loaded into a WorkSpace, and
 * toolbar clicks are routed through onActionClicked to tab panels, alignment, colour, fill, zoom,
 * and dialogs for text, fonts, shapes and stickers. Fonts, shapes and stickers are read off the
 * main thread by AsyncTasks that share one progressDialog field and one addTextDialog slot, so
 * opening a new dialog dismisses the one before it. lastClickedId is shared state: it records the
 * open tab so a second click closes it, and it tells the colour picker whether text or border
 * colour is being edited. Saving waits for an interstitial ad, then writes to a cache file and
 * opens PreviewActivity.
 */
package com.garlevan.textonphotos.ui.activity

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.garlevan.textonphotos.R
import com.garlevan.textonphotos.view.ColorPickerView
import com.garlevan.textonphotos.view.ColorPickerView.ColorChangeListener
import com.garlevan.textonphotos.view.WorkSpace
import com.garlevan.textonphotos.view.WorkSpace.StickerListener

import java.io.File

import unnamed.AddTextDialog
import unnamed.AdConfig
import unnamed.AdHelper
import unnamed.AdListener
import unnamed.AdSize
import unnamed.ColorDialogBuilder
import unnamed.ColorDialogBuilder.ColorSelectedListener
import unnamed.FontPickerCallback
import unnamed.FileUtils.INSTANCE as FileUtils
import unnamed.FontItem as FontPreview
import unnamed.FontsDialog
import unnamed.Language
import com.google.android.ads.consent.util.LogDebug as Logger
import unnamed.NewTextCallback
import unnamed.ShapeSelectListener
import unnamed.ShapesDialog
import unnamed.Sticker
import unnamed.Sticker.StickerType
import unnamed.StickerSelectListener
import unnamed.StickersDialog
import unnamed.TextSticker
import unnamed.ToolbarActivity
import unnamed.clearCache

/**
 * Looks up the ad loading spinner by id on every access, so the activity holds no reference to it
 * between uses.
 */
private val PhotoEditActivity.pb_ad_loading: View get() = findViewById(R.id.pb_ad_loading)

class PhotoEditActivity : ToolbarActivity(), StickerListener {
    lateinit var addsOptions: LinearLayout
    lateinit var addsIndicator: View
    lateinit var writingOptions: LinearLayout
    lateinit var writeIndicator: View
    lateinit var colorOptions: LinearLayout
    lateinit var colorIndicator: View
    lateinit var alignmentIndicator: View
    lateinit var alignmentOptions: LinearLayout
    lateinit var mColorPicker: LinearLayout
    lateinit var mColorSlider: ColorPickerView
    // While the slider gesture is still in progress, only applyPreviewColor is called. applyColor
    // runs once, at GESTURE_END, so a drag commits just its final colour.
    private val colorListener: ColorChangeListener = object : ColorChangeListener {
        override fun onColorChange(color: Int, gesture: Int) {
            if (gesture == ColorChangeListener.GESTURE_END) {
                workSpace.applyColor(color)
            } else {
                workSpace.applyPreviewColor(color)
            }
        }

    }
    // Holds the id of the last handled click, or -1 after resetTabs, which means no tab is open.
    // Tabs compare against it to toggle themselves, and showColorPicker reads it to choose between
    // border colour and text colour.
    private var lastClickedId = 0
    private var squareSticker = false
    lateinit var zoomOptions: LinearLayout
    lateinit var workSpace: WorkSpace
    // A JPEG in the cache directory, named after the creation time in milliseconds. It is the save
    // target of the done action and the path handed to the preview.
    lateinit var tmpFile: File
    // Holds one dialog at a time: add-text, fonts, shapes or stickers. Each opener dismisses the
    // current one before replacing it.
    var addTextDialog: Dialog? = null
    // Each task's onPreExecute replaces this field. Each onPostExecute then dismisses whatever
    // dialog the field holds at that moment.
    var progressDialog: ProgressDialog? = null
    private var shapesTask: ShapesTask? = null
    private var fontsTask: FontsTask? = null
    private var stickersTask: StickersTask? = null
    private var adLoader: AdHelper? = null

    // Shows a non-cancelable progress dialog and reads shape paths on a background thread. Back on
    // the main thread it either shows an error toast or opens a ShapesDialog in the shared dialog
    // slot.
    inner class ShapesTask : AsyncTask<Void?, Void?, List<String?>?>() {
        override fun onPreExecute() {
            progressDialog = ProgressDialog(this@PhotoEditActivity)
            progressDialog?.setMessage(getString(R.string.loading))
            progressDialog?.setTitle(null)
            progressDialog?.setCancelable(false)
            // Skips showing a window for an activity that is already finishing. The dialog object
            // is still created and stored.
            if (!isFinishing) {
                progressDialog?.show()
            }
        }

        protected override fun doInBackground(vararg params: Void?): List<String?>? {
            return FileUtils.getShapePaths(this@PhotoEditActivity)
        }

        /**
         * A null list and an empty list both count as a failed load. Null entries are dropped with
         * filterNotNull before the dialog gets the paths.
         */
        override fun onPostExecute(paths: List<String?>?) {
            progressDialog?.dismiss()
            if (paths == null || paths.isEmpty()) {
                Toast.makeText(applicationContext, getResources().getString(R.string.error_loading_shapes), Toast.LENGTH_LONG).show()
            } else {
                addTextDialog?.dismiss()
                addTextDialog = ShapesDialog(this@PhotoEditActivity, paths.filterNotNull(), ShapeSelectListener(this@PhotoEditActivity))
                if (!isFinishing) {
                    addTextDialog?.show()
                }
            }
        }

    }

    // Follows the same load-then-dialog flow as ShapesTask. fontType picks both the previews that
    // are read and the dialog title: AR gives fonts_ar, and any other language gives fonts_en.
    inner class FontsTask(private val fontType: Language)  :
        AsyncTask<Void?, Void?, List<FontPreview?>?>() {
        override fun onPreExecute() {
            progressDialog = ProgressDialog(this@PhotoEditActivity)
            progressDialog?.setMessage(getString(R.string.loading))
            progressDialog?.setTitle(null)
            progressDialog?.setCancelable(false)
            if (!isFinishing) {
                progressDialog?.show()
            }
        }

        protected override fun doInBackground(vararg params: Void?): List<FontPreview?>? {
            return FileUtils.getFontPreviews(this@PhotoEditActivity, fontType)
        }

        override fun onPostExecute(previews: List<FontPreview?>?) {
            progressDialog!!.dismiss()
            if (previews == null || previews.isEmpty()) {
                Toast.makeText(applicationContext, getResources().getString(R.string.error_loading_fonts), Toast.LENGTH_LONG).show()
            } else {
                addTextDialog?.dismiss()
                addTextDialog = FontsDialog(
                    this@PhotoEditActivity,
                    fontType,
                    getString(if (fontType === Language.AR) R.string.fonts_ar else R.string.fonts_en),
                    previews.filterNotNull(),
                    FontPickerCallback(this@PhotoEditActivity)
                )
                if (!isFinishing) {
                    addTextDialog?.show()
                }
            }
        }

    }


    // Follows the same flow as ShapesTask, using sticker paths, the error_loading_stickers toast
    // and a StickersDialog.
    inner class StickersTask : AsyncTask<Void?, Void?, List<String?>?>() {
        override fun onPreExecute() {
            progressDialog = ProgressDialog(this@PhotoEditActivity)
            progressDialog?.setMessage(getString(R.string.loading))
            progressDialog?.setTitle(null)
            progressDialog?.setCancelable(false)
            if (!isFinishing) {
                progressDialog?.show()
            }
        }

        protected override fun doInBackground(vararg params: Void?): List<String?>? {
            return FileUtils.getStickerPaths(this@PhotoEditActivity)
        }

        override fun onPostExecute(paths: List<String?>?) {
            progressDialog?.dismiss()
            if (paths == null || paths.isEmpty()) {
                Toast.makeText(applicationContext, getResources().getString(R.string.error_loading_stickers), Toast.LENGTH_LONG).show()
            } else {
                addTextDialog?.dismiss()
                addTextDialog = StickersDialog(this@PhotoEditActivity, paths.filterNotNull(), StickerSelectListener(this@PhotoEditActivity))
                if (!isFinishing) {
                    addTextDialog?.show()
                }
            }
        }

    }

    // Window setup comes first, then the content view, then the view lookups. resetTabs and the
    // listeners need every lateinit view bound, so they come after the findViewById calls.
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setContentView(R.layout.activity_photo_edit)
        // This helper is only used by the done action, which shows an interstitial before saving.
        adLoader = AdHelper.AdHelperBuilder().apply {
            context = this@PhotoEditActivity
            appUnitId = AdConfig.getAppUnitId()
            bannerUnitId = AdConfig.getBannerUnitId()
            interstitialUnitId = AdConfig.getInterstitialUnitId()
            adSize = AdSize.MEDIUM_RECTANGLE
        }.build()
        addsIndicator = findViewById(R.id.adds_indicator)
        addsOptions = findViewById(R.id.adds_options)
        alignmentIndicator = findViewById(R.id.alignment_indicator)
        alignmentOptions = findViewById(R.id.alignment_options)
        colorIndicator = findViewById(R.id.color_indicator)
        colorOptions = findViewById(R.id.color_options)
        mColorPicker = findViewById(R.id.color_picker)
        mColorSlider = findViewById(R.id.color_slider)
        workSpace = findViewById(R.id.workspace)
        writeIndicator = findViewById(R.id.write_indicator)
        writingOptions = findViewById(R.id.write_options)
        zoomOptions = findViewById(R.id.zoom_options)
        if (supportActionBar != null) {
            supportActionBar?.title = null
        }
        // A fresh name is built on every create.
        tmpFile = File(cacheDir, System.currentTimeMillis().toString() + ".jpg")
        resetTabs()
        workSpace.setStickerListener(this)
        mColorSlider.setListener(colorListener)
        mColorPicker.visibility = View.INVISIBLE
        // openPreview only starts the preview if this file already exists on disk.
        openPreview(tmpFile.absolutePath)
        val intent = intent
        // With a non-empty EXTRA_TEXT, the photo is loaded and the method returns. An empty or
        // missing extra shows the invalid_data toast and then finishes. A null intent finishes
        // without a toast.
        if (intent != null) {
            val imagePath = intent.getStringExtra(Intent.EXTRA_TEXT)
            if (!TextUtils.isEmpty(imagePath)) {
                squareSticker = intent.getBooleanExtra("square_photo", false)
                workSpace.loadPhoto(imagePath)
                Logger.d("Square::", "" + squareSticker)
                return
            }
            Toast.makeText(applicationContext, getString(R.string.invalid_data), Toast.LENGTH_LONG).show()
        }
        finish()
    }

    // Returning false tells Android not to show the menu, even though it has just been inflated.
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.main_menu, menu)
        return false
    }

    // Only tasks whose status is RUNNING are cancelled. For a cancelled AsyncTask, onPostExecute
    // is not called, so no dialog is opened on a destroyed activity.
    override fun onDestroy() {
        super.onDestroy()
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        if (fontsTask != null) {
            if (fontsTask!!.status == AsyncTask.Status.RUNNING) {
                fontsTask!!.cancel(true)
            }
        }
        if (stickersTask != null) {
            if (stickersTask!!.status == AsyncTask.Status.RUNNING) {
                stickersTask!!.cancel(true)
            }
        }
        if (shapesTask != null) {
            if (shapesTask!!.status == AsyncTask.Status.RUNNING) {
                shapesTask!!.cancel(true)
            }
        }
        // Exceptions while clearing the cache directory are swallowed, so destruction always
        // completes.
        try {
            clearCache(cacheDir)
        } catch (e: Exception) {
        }
    }

    // The four tab branches (alignment, colour, write, adds) toggle. A first click shows that
    // tab's panel and indicator. A click on the same tab when it is already recorded calls
    // resetTabs and returns early, so lastClickedId stays -1. Every other branch falls through and
    // records v.id at the end. Example: colour_tab clicked twice opens and then closes it. But
    // colour_tab, then txt_color, then colour_tab leaves the panel open, because lastClickedId was
    // txt_color.
    fun onActionClicked(v: View) {
        when (v.id) {
            R.id.alignment_tab -> {
                if (lastClickedId != v.id) {
                    alignmentOptions.visibility = View.VISIBLE
                    writingOptions.visibility = View.INVISIBLE
                    colorOptions.visibility = View.INVISIBLE
                    addsOptions.visibility = View.INVISIBLE
                    addsIndicator.visibility = View.INVISIBLE
                    writeIndicator.visibility = View.INVISIBLE
                    colorIndicator.visibility = View.INVISIBLE
                    alignmentIndicator.visibility = View.VISIBLE
                } else {
                    resetTabs()
                    return
                }
            }

            // Reuses onStickerSelected, which opens the editor only for a focused TEXT sticker and
            // otherwise does nothing.
            R.id.edit -> {
                val sticker = workSpace.currentFocusSticker
                onStickerSelected(sticker)
            }

            R.id.center_align -> applyAlignment(Gravity.CENTER)
            R.id.left_align -> applyAlignment(Gravity.LEFT)
            R.id.right_align -> applyAlignment(Gravity.RIGHT)
            R.id.color_tab -> {
                if (lastClickedId != v.id) {
                    colorOptions.visibility = View.VISIBLE
                    alignmentOptions.visibility = View.INVISIBLE
                    writingOptions.visibility = View.INVISIBLE
                    addsOptions.visibility = View.INVISIBLE
                    addsIndicator.visibility = View.INVISIBLE
                    writeIndicator.visibility = View.INVISIBLE
                    colorIndicator.visibility = View.VISIBLE
                    alignmentIndicator.visibility = View.INVISIBLE
                } else {
                    resetTabs()
                    return
                }
            }

            // Every click starts a new task and replaces the stored reference to the previous one.
            R.id.sticker -> {
                stickersTask = StickersTask()
                stickersTask!!.execute()
            }

            R.id.txt_color, R.id.border_color -> {
                // the picker reads the clicked id to choose between text and border color
                lastClickedId = v.id
                showColorPicker()
            }
            R.id.add_font_ar -> loadFonts(Language.AR)
            R.id.add_font_en -> loadFonts(Language.EN)
            R.id.write_tab -> {
                if (lastClickedId != v.id) {
                    showWriteOptions()
                } else {
                    resetTabs()
                    return
                }
            }

            // Opens an empty add-text dialog whose callback is a NewTextCallback, in place of any
            // dialog currently shown.
            R.id.txt_new -> {
                addTextDialog?.dismiss()
                addTextDialog = AddTextDialog(this@PhotoEditActivity, NewTextCallback(this@PhotoEditActivity))
                if (!isFinishing) {
                    addTextDialog!!.show()
                }
            }

            R.id.adds_tab -> {
                if (lastClickedId != v.id) {
                    addsOptions.visibility = View.VISIBLE
                    alignmentOptions.visibility = View.INVISIBLE
                    writingOptions.visibility = View.INVISIBLE
                    colorOptions.visibility = View.INVISIBLE
                    addsIndicator.visibility = View.VISIBLE
                    writeIndicator.visibility = View.INVISIBLE
                    colorIndicator.visibility = View.INVISIBLE
                    alignmentIndicator.visibility = View.INVISIBLE
                } else {
                    resetTabs()
                    return
                }
            }

            // Toggles fill on the focused sticker unless it is an IMAGE sticker. No focus also
            // means nothing happens.
            R.id.add_border -> {
                val stickerToBorder = workSpace.currentFocusSticker
                if ((stickerToBorder != null) && (stickerToBorder.type !== StickerType.IMAGE)) {
                    if (stickerToBorder.isFilled()) {
                        stickerToBorder.unfill()
                    } else {
                        stickerToBorder.fill()
                    }
                    // The fill button offers the opposite action. A filled sticker shows the
                    // disfill icon with the "without" label, and an unfilled one shows enafill
                    // with "fill".
                    val imageIcon = findViewById<ImageView>(R.id.iv_fill)
                    val imageTxt = findViewById<TextView>(R.id.tv_fill)
                    if (stickerToBorder.isFilled()) {
                        imageIcon.setImageResource(R.drawable.disfill)
                        imageTxt.setText(R.string.without)
                    } else {
                        imageIcon.setImageResource(R.drawable.enafill)
                        imageTxt.setText(R.string.fill)
                    }
                }
            }

            R.id.shapes -> {
                shapesTask = ShapesTask()
                shapesTask!!.execute()
            }

            // Zooming in and out act only on the focused sticker and do nothing when none is
            // focused.
            R.id.zoom_in -> {
                val sticker = workSpace.currentFocusSticker
                if (sticker != null) sticker.zoomIn()
            }

            R.id.zoom_out -> {
                val sticker = workSpace.currentFocusSticker
                if (sticker != null) sticker.zoomOut()
            }

            // Closes the tabs and shows the spinner while the interstitial loads. The button id,
            // as a string, is the countdown key, with adCount 2. When the ad flow finishes, the
            // spinner is hidden and the image is saved. The preview opens only if saveImage
            // returns true. The early return keeps lastClickedId at the -1 set by resetTabs.
            R.id.done -> {
                resetTabs()
                pb_ad_loading.visibility = View.VISIBLE
                adLoader?.loadInterstitialWithCountdown(refKey = v.id.toString(), adCount = 2, listener = object :
                    AdListener {
                    override fun onAdFinished() {
                        pb_ad_loading.visibility = View.GONE
                        if (workSpace.saveImage(tmpFile)) {
                            openPreview(tmpFile.absolutePath)
                        }

                    }
                })
                return
            }
        }
        lastClickedId = v.id
    }

    // Only TEXT-type stickers open the editor, and the cast assumes every TEXT sticker is a
    // TextSticker. The current text is trimmed of characters at or below a space before it
    // prefills the dialog. A TextConfirmListener bound to this sticker receives the confirmed
    // text.
    override fun onStickerSelected(sticker: Sticker?) {
        if ((sticker != null) && (sticker.type === StickerType.TEXT)) {
            val tmpTextSticker = sticker as TextSticker
            val text = tmpTextSticker.text.trim { it <= ' ' }.toString()
            addTextDialog?.dismiss()
            addTextDialog = AddTextDialog(this@PhotoEditActivity, TextConfirmListener(tmpTextSticker))
            (addTextDialog as AddTextDialog).setText(text)
            if (!isFinishing) {
                addTextDialog!!.show()
            }
        }
    }

    // With a sticker focused, zoom is shown and the tabs are reset. A text sticker then opens the
    // write panel, syncs the fill button and shows edit, while any other sticker hides edit.
    // Losing focus resets the tabs and hides zoom. The options menu is invalidated in every case.
    override fun onStickerFocusChanged(lastSticker: Sticker?, currentSticker: Sticker?) {
        Logger.d("Stickers::", (lastSticker == null).toString() + ", " + (currentSticker == null))
        if (currentSticker != null) {
            zoomOptions.visibility = View.VISIBLE
            val isText = currentSticker is TextSticker
            // resetTabs enables or disables tabs from workSpace.currentFocusSticker, not from the
            // currentSticker argument.
            resetTabs()
            if (isText) {
                showWriteOptions()
                // Must come after resetTabs, which sets -1. Recording write_tab makes the next
                // write_tab click close the panel instead of reopening it.
                lastClickedId = R.id.write_tab
                val imageIcon = findViewById<ImageView>(R.id.iv_fill)
                val imageTxt = findViewById<TextView>(R.id.tv_fill)
                if ((currentSticker as TextSticker).isFilled()) {
                    imageIcon.setImageResource(R.drawable.disfill)
                    imageTxt.setText(R.string.without)
                } else {
                    imageIcon.setImageResource(R.drawable.enafill)
                    imageTxt.setText(R.string.fill)
                }
                findViewById<View>(R.id.edit).visibility = View.VISIBLE
            } else {
                findViewById<View>(R.id.edit).visibility = View.GONE
            }
        } else {
            resetTabs()
            zoomOptions.visibility = View.INVISIBLE
        }
        supportInvalidateOptionsMenu()
    }

    // Hides every panel and indicator and clears lastClickedId. The alignment and colour tabs are
    // enabled, with white text and normal icons, only when the focused sticker is a TextSticker.
    // Otherwise they are greyed to #505050 and disabled. Zoom is visible exactly when some sticker
    // has focus.
    fun resetTabs() {
        lastClickedId = -1
        val sticker = workSpace.currentFocusSticker
        val alignmentTab = findViewById<View>(R.id.alignment_tab)
        val colorTab = findViewById<View>(R.id.color_tab)
        if (sticker != null && sticker is TextSticker) {
            (alignmentTab.findViewById<View>(R.id.icon) as ImageView).setImageResource(R.drawable.mohathah)
            (alignmentTab.findViewById<View>(R.id.txt) as TextView).setTextColor(Color.WHITE)
            alignmentTab.isEnabled = true
            (colorTab.findViewById<View>(R.id.color_icon) as ImageView).setImageResource(R.drawable.colors)
            (colorTab.findViewById<View>(R.id.color_txt) as TextView).setTextColor(Color.WHITE)
            colorTab.isEnabled = true
        } else {
            (alignmentTab.findViewById<View>(R.id.icon) as ImageView).setImageResource(R.drawable.mohathah_disabled)
            (alignmentTab.findViewById<View>(R.id.txt) as TextView).setTextColor(Color.parseColor("#505050"))
            alignmentTab.isEnabled = false
            (colorTab.findViewById<View>(R.id.color_icon) as ImageView).setImageResource(R.drawable.colors_disabled)
            (colorTab.findViewById<View>(R.id.color_txt) as TextView).setTextColor(Color.parseColor("#505050"))
            colorTab.isEnabled = false
        }
        addsOptions.visibility = View.INVISIBLE
        alignmentOptions.visibility = View.INVISIBLE
        writingOptions.visibility = View.INVISIBLE
        colorOptions.visibility = View.INVISIBLE
        addsIndicator.visibility = View.INVISIBLE
        writeIndicator.visibility = View.INVISIBLE
        colorIndicator.visibility = View.INVISIBLE
        if (sticker == null) {
            zoomOptions.visibility = View.INVISIBLE
        } else {
            zoomOptions.visibility = View.VISIBLE
        }
        alignmentIndicator.visibility = View.INVISIBLE
    }

    // Stores the task so onDestroy can cancel it while it is running.
    fun loadFonts(fontType: Language) {
        fontsTask = FontsTask(fontType)
        fontsTask!!.execute()
    }

    // Does not touch lastClickedId. Callers record write_tab themselves, either through the end of
    // onActionClicked or in onStickerFocusChanged.
    fun showWriteOptions() {
        writingOptions.visibility = View.VISIBLE
        colorOptions.visibility = View.INVISIBLE
        alignmentOptions.visibility = View.INVISIBLE
        addsOptions.visibility = View.INVISIBLE
        addsIndicator.visibility = View.INVISIBLE
        writeIndicator.visibility = View.VISIBLE
        colorIndicator.visibility = View.INVISIBLE
        alignmentIndicator.visibility = View.INVISIBLE
    }

    // The Gravity constant is passed straight to the sticker. Nothing happens without a focused
    // TEXT sticker.
    fun applyAlignment(gravity: Int) {
        val sticker = workSpace.currentFocusSticker
        if (sticker != null && sticker.type === StickerType.TEXT) {
            (sticker as TextSticker).setAlignment(gravity)
        }
    }

    // Returns with no dialog when nothing is focused or the focused sticker is an IMAGE. After
    // border_color, the dialog starts at the sticker's backgroundColor. Otherwise it starts at the
    // text colour. The grid has 5 columns of round buttons.
    fun showColorPicker() {
        val sticker = workSpace.currentFocusSticker
        if (sticker == null || sticker.type === StickerType.IMAGE) {
            return
        }
        val color = sticker.color
        val initColor = if (lastClickedId == R.id.border_color) sticker.backgroundColor else color
        ColorDialogBuilder(this@PhotoEditActivity)
                .roundButtons(true)
                .onColorSelected(object : ColorSelectedListener {
                    // The focused sticker and lastClickedId are read again when a colour is
                    // picked, not when the dialog opened. The text-colour path also invalidates
                    // the workspace so it redraws.
                    override fun onColorSelected(color: Int) {
                        val focused = workSpace.currentFocusSticker
                        if (lastClickedId == R.id.border_color) {
                            focused?.applyBackgroundColor(color)
                        } else {
                            focused?.applyColor(color)
                            workSpace.invalidate()
                        }
                    }
                })
                .initialColor(initColor)
                .columns(5)
                .showColorDialog()
    }

    // Does nothing for a null or empty path or a file that does not exist. Otherwise it starts
    // PreviewActivity with the path as EXTRA_TEXT, using the enter and exit animations.
    fun openPreview(imagePath: String?) {
        if (!TextUtils.isEmpty(imagePath)) {
            val file = File(imagePath)
            if (file.exists()) {
                val intent = Intent(this@PhotoEditActivity, PreviewActivity::class.java)
                intent.putExtra(Intent.EXTRA_TEXT, imagePath)
                startActivity(intent)
                overridePendingTransition(R.anim.enter, R.anim.exit)
            }
        }
    }
}
