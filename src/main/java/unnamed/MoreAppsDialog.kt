/*
 * Shows a list of apps in a dialog. The builder setters collect the url and three tag values; show
 * then inflates the list layout, puts an adapter into a RecyclerView and asks AppLinkTagger for
 * the apps with those values. The progress bar stays up until the request answers. On success the
 * apps are added to the adapter; on failure the list is left empty. Instances come only from
 * Factory.create, because the constructor is private.
 */
package unnamed

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.garlevan.textonphotos.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The apps list in a bottom sheet, fetched from the tagged apps url.
 */
class MoreAppsDialog private constructor(private val activity: Activity) : Source(activity) {
    /**
     * Each of the four values starts empty and is sent as it is if its setter is never called.
     */
    private var url = ""
    private var source = ""
    private var medium = ""
    private var campaign = ""

    /**
     * Each setter returns this dialog, so the calls can be chained before show.
     */
    fun builderUrl(url: String) = apply { this.url = url }

    fun builderSource(source: String) = apply { this.source = source }

    fun builderMedium(medium: String) = apply { this.medium = medium }

    fun builderCampaign(campaign: String) = apply { this.campaign = campaign }

    fun show(mode: DialogMode) {
        val dialog = when (mode) {
            DialogMode.SHEET_BOTTOM -> BottomSheetDialog(activity)
        }
        val view = LayoutInflater.from(activity).inflate(R.layout.more_apps_dialog, null)
        val progressBar = view.findViewById<ProgressBar>(R.id.loading_progress_bar)
        val adapter = AppListAdapter(activity)
        adapter.listener = SourceHolder(this)
        val list = view.findViewById<RecyclerView>(R.id.recycler_view)
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = adapter
        AppLinkTagger.Factory.create(activity).builderUrl(url).builderSource(source)
            .builderMedium(medium).builderCampaign(campaign)
            .requestTags(object : AppLinkTagger.AppTagRequestCallback {
                override fun onSuccess(apps: List<AppItem>) {
                    progressBar.visibility = View.GONE
                    adapter.addItems(ArrayList(apps))
                }

                override fun onFailed(ex: Exception) {
                    progressBar.visibility = View.GONE
                }
            })
        dialog.setContentView(view)
        dialog.setOnShowListener(BottomSheetShowListener)
        dialog.show()
    }

    object Factory {
        fun create(activity: Activity) = MoreAppsDialog(activity)
    }
}
