/*
 * Decides at launch whether the components pack must be fetched, and drives that fetch with
 * loading and error screens. If the user has confirmed the consent agreement, both pack preference
 * keys exist and the components folder holds files, it goes straight to MainActivity. Otherwise
 * fetchComponents queues a Volley JSON request and hands the response to ComponentsResponseHandler
 * on the UI thread. When offline, a connectivity receiver retries the fetch once a network
 * connects, and the two error views offer retries. The companion object exposes the loading label
 * and starts DropBoxDownloadService, which downloads the archive to be extracted into that same
 * components folder.
 */
package com.garlevan.textonphotos.ui.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.android.ads.consent.util.CheckNetwork
import com.google.android.ads.consent.util.UserConsentSession
import com.garlevan.textonphotos.R
import com.garlevan.textonphotos.service.DropBoxDownloadService
import com.garlevan.textonphotos.view.FreshDownloadView
import java.io.File
import org.json.JSONObject
import unnamed.AdConfig
import com.google.android.ads.consent.util.LogDebug as AppLog
import unnamed.BaseActivity
import unnamed.ClickThrottle
import unnamed.ComponentsDownloadCallback
import unnamed.ComponentsResponseHandler
import unnamed.ContextUtil
import unnamed.DownloadStatusMessages
import com.android.volley.VolleyError as ErrorResponse
import unnamed.FileUtils.INSTANCE as FileUtils
import com.android.volley.toolbox.JsonObjectRequest as JsonFetchRequest
import com.android.volley.Response.ErrorListener as ErrorCallback
import com.android.volley.Response.Listener as SuccessCallback
import unnamed.SharedPrefsUtil
import unnamed.ThrottledAction
import unnamed.UiUtils.INSTANCE as UiUtils

/**
 * onCreate binds every lateinit view before it sets listeners or calls fetchComponents, and those
 * are what read the views.
 */
class ComponentsActivity : BaseActivity() {

    private val className: String = ComponentsActivity::class.java.name
    private lateinit var progressBar: ProgressBar
    private lateinit var layoutLoading: LinearLayout
    private lateinit var dirCache: File
    private lateinit var vErrorConnection: View
    private lateinit var vErrorServer: View
    private lateinit var tvErrorServerMessage: TextView
    private lateinit var llErrorServerTryAgain: LinearLayout
    @JvmField var retryCount = 0
    private lateinit var tvLoading: TextView
    /**
     * Created along with the activity, so it is tied to the main thread's Looper, and the
     * animation thread changes tvLoading only through it.
     */
    @JvmField val handler = Handler()
    @JvmField var loadingText: String = "Loading"
    @JvmField var loadingTextLength = 0

    /**
     * Starts as a thread that was never started, so onDestroy can always call interrupt;
     * interrupting a thread that never ran has no effect.
     */
    private var thread: Thread = Thread()
    /**
     * Stays null until fetchComponents runs while offline, and onDestroy unregisters it only if it
     * was created.
     */
    private var networkReceiver: NetworkChangeReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtils.makeStatusBarTransparent(this)
        overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out)
        setContentView(R.layout.activity_components)

        layoutLoading = findViewById<LinearLayout>(R.id.layout_loading)
        progressBar = findViewById<ProgressBar>(R.id.progress_bar_status)

        val progressView = findViewById<FreshDownloadView>(R.id.freDown1)

        vErrorConnection = findViewById<View>(R.id.error_connection_view)
        vErrorServer = findViewById<View>(R.id.error_server_view)
        tvErrorServerMessage = findViewById<TextView>(R.id.tv_error_message)
        llErrorServerTryAgain = findViewById<LinearLayout>(R.id.ll_error_try_again)
        tvLoading = findViewById(R.id.tv_loading_status)

        val viewGroup = this.window.decorView as ViewGroup
        UiUtils.applyFontToChildren(this, viewGroup, "fonts/HacenTunisiaLt.ttf")

        tvLoading.text = loadingText

        // startComponentsDownload uses this same folder as its destination, so files listed here
        // count as an installed pack.
        dirCache = FileUtils.getFolder(this@ComponentsActivity, "components")
        // "Loading" has 7 characters, so this is 9.
        loadingTextLength = loadingText.length + 2
        // animates the dots of the loading text, until onDestroy interrupts it
        thread = Thread {
            // Only the posted runnables read or change i, so it changes only on the main thread.
            // After 1 s the label is "Loading.", after 2 s it is "Loading..", and at 3 s the third
            // dot is added and reset to "Loading" in the same runnable.
            var i = 0
            while (true) {
                try {
                    Thread.sleep(1000)
                    handler.post {
                        i += 1
                        loadingText += "."
                        tvLoading.text = loadingText
                        if (i == 3) {
                            i = 0
                            loadingText = "Loading"
                            tvLoading.text = loadingText
                        }
                    }
                } catch (e: InterruptedException) {
                    // If the interrupt arrives outside sleep, the flag stays set and the next
                    // sleep throws at once, so the loop still ends.
                    return@Thread
                }
            }
        }
        thread.start()

        vErrorConnection.setOnClickListener {
            ClickThrottle.of(it).perform(object : ThrottledAction {
                override fun run() {
                    val cn = CheckNetwork.getInstance(this@ComponentsActivity)
                    if (cn.isOnline()) {
                        fetchComponents()
                    } else {
                        Toast.makeText(this@ComponentsActivity, resources.getString(R.string.no_network_found_txt), Toast.LENGTH_LONG).show()
                    }
                }
            })
        }

        // fetchComponents never changes vErrorServer, so it is hidden here before retrying;
        // otherwise it would stay visible during the new request.
        llErrorServerTryAgain.setOnClickListener {
            ClickThrottle.of(it).perform(object : ThrottledAction {
                override fun run() {
                    val cn = CheckNetwork.getInstance(this@ComponentsActivity)
                    if (cn.isOnline()) {
                        vErrorServer.visibility = View.GONE
                        layoutLoading.visibility = View.VISIBLE
                        fetchComponents()
                    } else {
                        Toast.makeText(this@ComponentsActivity, resources.getString(R.string.no_network_found_txt), Toast.LENGTH_LONG).show()
                    }
                }
            })
        }

        // The network is skipped only when all conditions hold and the folder lists at least one
        // file. The return keeps fetchComponents from running once MainActivity has been started.
        if (UserConsentSession.getInstance(this@ComponentsActivity).isUserConfirmAgreement &&
                SharedPrefsUtil.containsAll(this@ComponentsActivity,
                        "components_pack_downloaded",
                        "components_pack_verified")) {

            val cacheFiles = dirCache.listFiles()
            if (cacheFiles.isNotEmpty()) {
                openActivity(MainActivity::class.java)
                return
            }
        }
        fetchComponents()
    }

    /**
     * When online, it shows loading, hides the connection error and queues the request. When
     * offline, it leaves the views as they are and waits for the receiver to update them and call
     * back here.
     */
    private fun fetchComponents() {
        val cn = CheckNetwork.getInstance(this)
        if (cn.isOnline()) {
            layoutLoading.visibility = View.VISIBLE
            vErrorConnection.visibility = View.GONE

            // Method 0 is Volley's GET, and the null body means no JSON is sent.
            val request = JsonFetchRequest(0, AdConfig.componentsUrl(), null, object : SuccessCallback<JSONObject> {
                override fun onResponse(response: JSONObject?) {
                    // the response is handled on the UI thread
                    runOnUiThread(ComponentsResponseHandler(this@ComponentsActivity, response))
                }
            }, object : ErrorCallback {
                override fun onErrorResponse(error: ErrorResponse?) {
                    // The server error view offers to try again.
                    AppLog.e(className, "Error: " + error?.message)
                    layoutLoading.visibility = View.GONE
                    tvErrorServerMessage.text = resources.getString(R.string.server_error)
                    vErrorServer.visibility = View.VISIBLE
                }
            })

            ContextUtil.getRequestQueue(applicationContext).add(request)
        } else {
            // The receiver registers itself in its init block, so creating it is enough. One is
            // kept, and onDestroy unregisters it.
            if (networkReceiver == null) networkReceiver = NetworkChangeReceiver(this@ComponentsActivity)
        }
    }

    override fun onDestroy() {
        // Ends the dot animation so it stops posting to tvLoading after the activity is destroyed.
        thread.interrupt()
        networkReceiver?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    /**
     * Receiving the network change from [ConnectivityManager.CONNECTIVITY_ACTION]
     */
    inner class NetworkChangeReceiver(context: Context?) : BroadcastReceiver() {

        /**
         * The context is the activity passed by fetchComponents, which is the same context
         * onDestroy unregisters from.
         */
        init {
            context?.registerReceiver(this, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        /**
         * A CONNECTED NetworkInfo shows loading and refetches; a missing NetworkInfo or any other
         * state shows the connection error view.
         */
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.extras != null) {
                val ni = intent.extras!!.get(ConnectivityManager.EXTRA_NETWORK_INFO) as NetworkInfo?
                if (ni != null && ni.state == NetworkInfo.State.CONNECTED) {
                    layoutLoading.visibility = View.VISIBLE
                    vErrorConnection.visibility = View.GONE
                    fetchComponents()
                } else {
                    layoutLoading.visibility = View.GONE
                    vErrorConnection.visibility = View.VISIBLE
                }
            }
            // This runs after the block above, so a broadcast with EXTRA_NO_CONNECTIVITY true
            // shows the connection error view even if that block just started a fetch.
            if (intent.extras!!.getBoolean(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)) {
                layoutLoading.visibility = View.GONE
                vErrorConnection.visibility = View.VISIBLE
            }
        }
    }

    /**
     * finish drops this activity, so pressing Back on the next screen does not return here.
     */
    fun openActivity(activityClass: Class<*>?) {
        startActivity(Intent(this@ComponentsActivity, activityClass))
        finish()
    }

    companion object {
        @JvmStatic fun getLoadingTextView(activity: ComponentsActivity): TextView = activity.tvLoading

        @JvmStatic fun startComponentsDownload(activity: ComponentsActivity) {
            // The code below reads indexes 0 through 13, so the array resource needs at least 14
            // entries or an ArrayIndexOutOfBoundsException is thrown.
            val downloadingMessages = activity.resources.getStringArray(R.array.download_assets_status)
            val archiveUrl = AdConfig.archiveUrl()
            val destinationPath = FileUtils.getFolder(activity, "components").absolutePath
            val path = FileUtils.getTempDir(activity).absolutePath
            // File.name keeps the text after the last slash, so a URL ending in /pack.zip gives
            // pack.zip.
            val archiveName = File(archiveUrl).name

            val downloadDetails = DropBoxDownloadService
                    .DownloadDetails(
                            archiveUrl,
                            path)
            downloadDetails.extractArchive = true
            downloadDetails.showNotification = true
            downloadDetails.statusLabel = path
            downloadDetails.archiveName = archiveName
            downloadDetails.destinationPath = destinationPath
            downloadDetails.fileName = AdConfig.fileName()

            downloadDetails.statusMessages = DownloadStatusMessages(downloadingMessages[0],
                    downloadingMessages[1], downloadingMessages[2], downloadingMessages[3],
                    downloadingMessages[4], downloadingMessages[5], downloadingMessages[6],
                    downloadingMessages[7], downloadingMessages[8], downloadingMessages[9],
                    downloadingMessages[10], downloadingMessages[11], downloadingMessages[12], downloadingMessages[13])

            // The receiver pairs these details with a ComponentsDownloadCallback for the activity.
            // The intent then carries both the receiver and the details it holds to the service.
            val receiver = DropBoxDownloadService.StatusReceiver.create(
                    downloadDetails, ComponentsDownloadCallback(activity))

            val i = Intent(activity, DropBoxDownloadService::class.java)
            i.putExtra("downloader_receiver", receiver)
            i.putExtra("download_details", receiver.downloadDetails)
            activity.startService(i)
        }
    }
}
