package unnamed

import com.garlevan.textonphotos.ui.activity.ComponentsActivity

import org.json.JSONObject

/**
 * Starts the pack's download once the components JSON has come.
 */
class ComponentsResponseHandler(private val activity: ComponentsActivity, private val response: JSONObject?) : Runnable {
    override fun run() {
        if (response != null) {
            ComponentsActivity.startComponentsDownload(activity)
        }
    }
}
