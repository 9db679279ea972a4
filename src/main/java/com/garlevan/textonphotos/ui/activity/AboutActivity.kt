/*
 * Shows an about screen that lists app and contact details in a RecyclerView. Tapping some rows
 * opens a bottom sheet that offers to open a link in an in-app web view or an external browser,
 * and tapping one row copies its value to the clipboard. onCreate sets up the toolbar, fills items
 * in a fixed order and copies them into the adapter. ItemClickListener maps row positions to
 * actions, so the order of items and the positions it checks must change together. showLinkOptions
 * builds its dialog views in code on every call, and LinkType chooses both the title and the URL
 * it sends on.
 */
package com.garlevan.textonphotos.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.ads.consent.util.FontUtil
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garlevan.textonphotos.R
import com.garlevan.textonphotos.view.CenteredToolbar
import unnamed.AboutOption
import unnamed.AdConfig
import com.garlevan.textonphotos.model.InfoItem
import unnamed.AboutOptionsAdapter
import unnamed.LinkAdapter
import unnamed.BaseActivity
import com.garlevan.textonphotos.util.OnRecyclerItemClickListener
import com.garlevan.textonphotos.util.RecyclerTouchListener
import unnamed.UiUtils

class AboutActivity : BaseActivity() {

    /**
     * Stays null until onCreate assigns it. The touch listener is attached after that assignment
     * because it force-unwraps this field.
     */
    var recyclerView: RecyclerView? = null
    var adapter: LinkAdapter? = null
    /**
     * Rows in display order: version, developer, contact email, our website, privacy policy and
     * about text, at positions 0 to 5. ItemClickListener depends on these positions.
     */
    var items: ArrayList<InfoItem> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter animation is set here, and onBackPressed sets the matching exit animation.
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        setContentView(R.layout.activity_about)
        UiUtils.INSTANCE.makeStatusBarTransparent(this)
        // The font reaches only views that already exist in the window after setContentView. The
        // dialog title built later gets the font separately through FontUtil.
        UiUtils.INSTANCE.applyFontToViews(this, (this.window.decorView as ViewGroup), "fonts/HacenTunisiaLt.ttf")

        //supportActionBar
        val toolbar: CenteredToolbar = this.findViewById(R.id.toolbar)
        this.setSupportActionBar(toolbar)
        this.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar?.setDisplayShowHomeEnabled(true)
        this.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_return_arrow)
        this.supportActionBar?.title = this.resources.getString(R.string.about_label)
        // Routing the arrow through onBackPressed means the exit animation set there runs as well.
        toolbar.setNavigationOnClickListener { this.onBackPressed() }

        //set up recyclerView + adapter
        this.recyclerView = this.findViewById<View>(R.id.about_recycler_view) as RecyclerView
        this.recyclerView?.setHasFixedSize(true)
        this.recyclerView?.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        this.recyclerView?.addOnItemTouchListener(RecyclerTouchListener(this, this.recyclerView!!, ItemClickListener()))

        //populate about-info
        items = ArrayList()
        items.add(InfoItem(
            this.resources.getString(R.string.version_label),
            "1.4",
            R.drawable.ic_info_black_24dp))
        items.add(InfoItem(
            this.resources.getString(R.string.developer_label),
            "sampledev",
            R.drawable.ic_person_black_24dp))
        items.add(InfoItem(
            this.resources.getString(R.string.contact_email_label),
            "sampledev@mail.example",
            R.drawable.ic_email_black_24dp))
        items.add(InfoItem(
            this.resources.getString(R.string.our_website_label),
            AdConfig.ourWebsiteUrl().toString(),
            R.drawable.ic_public_black_24dp))

        // The displayed privacy URL has its query string removed, but both open paths in
        // showLinkOptions use the full URL. For example, a URL ending in "?x=1" is shown without
        // "?x=1" and opened with it.
        items.add(InfoItem(
            this.resources.getString(R.string.privacy_policy_label),
            Uri.parse(AdConfig.privacyPolicyUrl()).buildUpon().clearQuery().build().toString(),
            R.drawable.ic_pan_tool_black_24dp))

        // This row has no icon argument and no click action: position 5 falls into the else
        // branch.
        items.add(InfoItem(
            this.resources.getString(R.string.about_label),
            this.resources.getString(R.string.about_text)))

        // The adapter's items list must already exist, or the !! throws a NullPointerException.
        // Every entry is copied in before the adapter is attached to the RecyclerView.
        this.adapter = LinkAdapter()
        items.forEach {
            this.adapter!!.items!!.add(it)
            this.adapter!!.notifyDataSetChanged()
        }

        this.recyclerView?.adapter = adapter

    }
    /**
     * Positions 0 (version) and 5 (about text) do nothing. Positions 1, 3 and 4 open link options,
     * and 2 copies the contact email.
     */
    inner class ItemClickListener : OnRecyclerItemClickListener {  override fun onItemClick(view: View, position: Int) {
        when (position) {
            1 -> {
                this@AboutActivity.showLinkOptions(LinkType.DEVELOPER_WEBSITE)
            }

            2 -> {
                // Reads the email row by the same position, so the !! throws if that item's value
                // is null.
                val value = itemList()[position].value
                copyToClipboard(value!!)
            }

            3 -> {
                this@AboutActivity.showLinkOptions(LinkType.OUR_WEBSITE)
            }

            4 -> {
                this@AboutActivity.showLinkOptions(LinkType.PRIVACY_POLICY)
            }

            else -> {

            }
        }
      }
    }

    /**
     * Returns the activity's own list rather than a copy, so ItemClickListener reads the rows
     * built in onCreate.
     */
    fun itemList(): ArrayList<InfoItem>
    {
        return this.items
    }
    /**
     * super.onBackPressed finishes the activity first. The pending transition is set after it so
     * that it replaces the default exit animation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.nothing, R.anim.trans_right_out)
        finish()
    }

    enum class LinkType {
        DEVELOPER_WEBSITE,
        OUR_WEBSITE,
        PRIVACY_POLICY
    }
    fun showLinkOptions(type: AboutActivity.LinkType)
    {
        //Create the dialog
        var dialogBox: BottomSheetDialog = BottomSheetDialog(this, 0)
        dialogBox.setTitle(this.resources.getString(R.string.options_label))

        val dialogLayout: LinearLayout = LinearLayout(this)
        dialogLayout.orientation = LinearLayout.VERTICAL
        dialogLayout.setBackgroundColor(this.resources.getColor(R.color.white))
        dialogLayout.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)

        val textView = TextView(this)
        val listView = ListView(this)
        val divider = LinearLayout(this)
        val textViewParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val listViewParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // The divider height and the 15 padding values at 167 are raw pixels, not dp, so they look
        // thinner on dense screens.
        val dividerParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1)
        textView.layoutParams = textViewParams
        listView.layoutParams = listViewParams
        divider.layoutParams = dividerParams
        textView.gravity = Gravity.CENTER
        textView.text = this.resources.getString(R.string.options_label)
        textView.textSize = 20.0f
        textView.setTextColor(this.resources.getColor(R.color.white))
        textView.setTypeface(null, Typeface.BOLD)
        textView.setPadding(15, 15, 15, 15)
        FontUtil.INSTANCE.overrideFonts(this, textView, "fonts/HacenTunisiaLt.ttf")
        textView.setBackgroundColor(this.resources.getColor(R.color.colorPrimaryDark))
        divider.setBackgroundColor(this.resources.getColor(R.color.colorPrimary))
        dialogLayout.addView(textView)
        dialogLayout.addView(divider)
        dialogLayout.addView(listView)
        // Option order sets the click positions: 0 opens the internal web view and 1 opens the
        // external browser.
        val noteItems: ArrayList<AboutOption> = ArrayList()
        noteItems.add(AboutOption(this.resources.getString(R.string.open_in_internal_label), R.drawable.ic_chrome_reader_mode_black_24dp))
        noteItems.add(AboutOption(this.resources.getString(R.string.open_in_external_label), R.drawable.ic_public_black_24dp))
        listView.adapter = AboutOptionsAdapter(this, noteItems)
        listView.onItemClickListener = object : AdapterView.OnItemClickListener {
            override fun onItemClick(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                // The sheet is closed before any activity starts, so it is gone when the user
                // returns.
                dialogBox.dismiss()
                dialogBox.cancel()

                when (position) {
                    0 -> {
                        //open link in internal browser

                        val intent = Intent(this@AboutActivity, InternalWebViewActivity::class.java).putExtra("fast_web_view_title",
                        when (type) {
                            LinkType.DEVELOPER_WEBSITE -> this@AboutActivity.resources.getString(R.string.developer_website_label)
                            LinkType.OUR_WEBSITE -> this@AboutActivity.resources.getString(R.string.our_website_label)
                            LinkType.PRIVACY_POLICY -> this@AboutActivity.resources.getString(R.string.privacy_policy_label) }).putExtra("fast_web_view_url",
                            when (type) {
                                LinkType.DEVELOPER_WEBSITE -> AdConfig.developerWebsiteUrl()
                                LinkType.OUR_WEBSITE -> AdConfig.ourWebsiteUrl()
                                LinkType.PRIVACY_POLICY -> AdConfig.privacyPolicyUrl()
                            })
                        // This path has no try block, unlike the external one, so a failure to
                        // start here is not caught.
                        this@AboutActivity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                    }

                    1 -> {
                        //open link in external browser
                        val intent =
                        when (type) {
                            // Each branch parses the raw configured URL. The privacy policy URL
                            // keeps its query here, unlike the shown value.
                            LinkType.DEVELOPER_WEBSITE -> Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.developerWebsiteUrl()))
                            LinkType.OUR_WEBSITE -> Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.ourWebsiteUrl()))
                            LinkType.PRIVACY_POLICY -> Intent(Intent.ACTION_VIEW, Uri.parse(AdConfig.privacyPolicyUrl()))
                        }
                        // The catch handles cases such as ActivityNotFoundException when no app
                        // handles ACTION_VIEW. The error is only printed, and the user sees
                        // nothing.
                        try {
                            this@AboutActivity.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        } catch (ex: java.lang.Exception)
                        {
                            ex.printStackTrace()
                        }
                    }
                }
            }

        }
        dialogBox.setContentView(dialogLayout)
        // The animation style is set on the window's layout params after setContentView and before
        // show. This is the only place the dialog's animation is chosen.
        val window: Window = dialogBox.window!!
        val wlp = window.attributes
        wlp.windowAnimations = R.style.DialogAnimation
        dialogBox.show()
    }

    /**
     * The clip label comes from copy_label, and the value is stored as plain text.
     */
    fun copyToClipboard(value: String)
    {
        val clipboard: ClipboardManager = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(this.resources.getString(R.string.copy_label), value)
        clipboard.setPrimaryClip(clip)
        // The toast appears only if the clipboard reports a primary clip after the set, so it is
        // skipped if the copy did not take effect.
        if (clipboard.hasPrimaryClip())
        {
            Toast.makeText(this, this.resources.getString(R.string.has_been_copy_label), Toast.LENGTH_LONG).show()}
    }

}
