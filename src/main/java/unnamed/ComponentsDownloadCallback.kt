package unnamed

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.garlevan.textonphotos.R
import com.garlevan.textonphotos.service.DropBoxDownloadService.DownloadDetails
import com.garlevan.textonphotos.ui.activity.ComponentsActivity
import com.garlevan.textonphotos.ui.activity.MainActivity
import com.garlevan.textonphotos.view.FreshDownloadView

/**
 * Shows the pack's download on the components screen. Once it is unpacked, the two pack flags
 * that the splash screen checks are set and the main screen opens; a failure or a timeout shows
 * the error view.
 */
class ComponentsDownloadCallback(private val activity: ComponentsActivity) : DownloadComponentsStatusListener {

    override fun downloadCompleted(downloadDetails: DownloadDetails?) {
        PreferenceHelper.putBoolean(activity, "components_pack_downloaded", true)
        PreferenceHelper.putBoolean(activity, "components_pack_verified", true)
        activity.openActivity(MainActivity::class.java)
    }

    override fun progressUpdate(progress: Int) {
        activity.findViewById<FreshDownloadView>(R.id.freDown1).setProgress(progress)
        activity.findViewById<ProgressBar>(R.id.progress_bar_status).progress = progress
    }

    override fun setStatusText(statusText: String?) {
        activity.findViewById<TextView>(R.id.tv_progress_status).text = statusText
    }

    override fun downloadFailed(error: String?) = showError(error)

    override fun downloadTimeout(message: String?) = showError(message)

    private fun showError(message: String?) {
        activity.findViewById<View>(R.id.layout_loading).visibility = View.GONE
        activity.findViewById<TextView>(R.id.tv_error_message).text = message
        activity.findViewById<View>(R.id.error_server_view).visibility = View.VISIBLE
    }
}
