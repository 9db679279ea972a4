/*
 * Downloads one Dropbox file per incoming intent into a local folder, can unpack an archive
 * afterwards, and reports progress and outcome back to the caller through a ResultReceiver.
 * onHandleIntent takes a DownloadDetails and a receiver from the intent extras and checks
 * connectivity. It then posts a DownloadTask to the handler, whose main-thread callbacks send
 * status, progress, failure or timeout bundles while the file streams in the background. On
 * success with extractArchive set, startExtraction hands the archive to an ExtractTask whose
 * listener sends progress and completion. On the caller side, a StatusReceiver turns result codes
 * 100, 200 and 300 back into listener calls on the main looper.
 */
package com.garlevan.textonphotos.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.ResultReceiver
import android.os.StrictMode
import android.util.Log

import com.dropbox.core.DbxException
import com.dropbox.core.DbxRequestConfig
import com.dropbox.core.v2.DbxClientV2
import com.dropbox.core.v2.files.FileMetadata
import com.garlevan.textonphotos.R

import java.io.File
import java.io.FileOutputStream

import unnamed.AdConfig
import unnamed.ArchiveExtractor
import unnamed.DownloadComponentsStatusListener
import unnamed.DownloadStatusMessages as StatusMessages
import unnamed.ExtractListener
import unnamed.ExtractTask
import unnamed.LocalHttpRequestor
import unnamed.ProgressOutputStream

class DropBoxDownloadService() : IntentService("DropBoxDownloadService") {
    /**
     * Set from each handled intent. DownloadTask and the extraction listener read these fields
     * later, through non-null assertions.
     */
    var receiver: ResultReceiver? = null
    var downloadDetails: DownloadDetails? = null
    /**
     * Created when the service object is built, so it is bound to that thread's looper. Posting
     * the DownloadTask through it starts the AsyncTask there rather than on the IntentService
     * worker thread.
     */
    private val handler = Handler()

    /** Gives download callbacks the service to report through. */
    class ServiceCallback(@JvmField val downloadService: DropBoxDownloadService)

    /**
     * Describes one download job and travels in the intent extras as a Parcelable. The secondary
     * constructor fills only the two paths, and every other field keeps its default until the
     * caller sets it.
     */
    class DownloadDetails : Parcelable {
        var serverFilePath: String? = null
        var fileName: String? = null
        @JvmField var statusMessages: StatusMessages? = null
        var localPath: String? = null
        @JvmField var destinationPath: String? = null
        var archiveName: String? = null
        var statusLabel: String? = null
        var extractArchive = false
        var showNotification = true
        var keepArchive = true

        // Reads fields in exactly the order writeToParcel writes them: the extract flag first,
        // then the strings and status messages, then the two remaining flags. Moving or adding a
        // field on only one side shifts every later read. Flags travel as bytes, and any non-zero
        // byte reads as true.
        constructor(parcel: Parcel) {
            extractArchive = parcel.readByte() != 0.toByte()
            serverFilePath = parcel.readString()
            fileName = parcel.readString()
            statusMessages = parcel.readParcelable(StatusMessages::class.java.classLoader)
            localPath = parcel.readString()
            destinationPath = parcel.readString()
            archiveName = parcel.readString()
            statusLabel = parcel.readString()
            showNotification = parcel.readByte() != 0.toByte()
            keepArchive = parcel.readByte() != 0.toByte()
        }

        constructor(serverFilePath: String, localPath: String) {
            this.serverFilePath = serverFilePath
            this.localPath = localPath
        }

        override fun describeContents(): Int { return 0; }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeByte(if (extractArchive) 1.toByte() else 0.toByte())
            parcel.writeString(serverFilePath)
            parcel.writeString(fileName)
            parcel.writeParcelable(statusMessages, flags)
            parcel.writeString(localPath)
            parcel.writeString(destinationPath)
            parcel.writeString(archiveName)
            parcel.writeString(statusLabel)
            parcel.writeByte(if (showNotification) 1.toByte() else 0.toByte())
            parcel.writeByte(if (keepArchive) 1.toByte() else 0.toByte())
        }

        companion object CREATOR : Parcelable.Creator<DownloadDetails> {
            override fun createFromParcel(parcel: Parcel): DownloadDetails {
                return DownloadDetails(parcel)
            }

            override fun newArray(size: Int): Array<DownloadDetails?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Caller-side receiver. The private constructor forces creation through create, which binds it
     * to the main looper, so listener callbacks run on the UI thread.
     */
    class StatusReceiver private constructor(handler: Handler) : ResultReceiver(handler) {
        private var listener: DownloadComponentsStatusListener? = null
        var downloadDetails: DownloadDetails? = null

        companion object {
            fun create(downloadDetails: DownloadDetails, downloadComponentsStatusListener: DownloadComponentsStatusListener): StatusReceiver {
                var handler = Handler(Looper.getMainLooper())
                val receiver = StatusReceiver(handler)
                receiver.downloadDetails = downloadDetails
                receiver.listener = downloadComponentsStatusListener
                return receiver
            }
        }

        /**
         * Decodes the bundles built by the send helpers. Code 100 carries completion, progress or
         * status text, checked in that order, so a bundle holding several keys yields only the
         * first match. Code 200 carries a failure message and 300 a timeout message. A bundle is
         * dropped without a callback when there is no listener, when it has no keys, or when its
         * message is empty.
         */
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            super.onReceiveResult(resultCode, resultData)
            if(listener == null) {
                return;
            }

            if (resultData.isEmpty()) {
                return
            }

            when(resultCode) {
                100 -> {
                    if(resultData.containsKey("download_completed") && resultData.getBoolean("download_completed")) {
                        listener?.downloadCompleted(downloadDetails)
                        return
                    }

                    if(resultData.containsKey("download_progress")) {
                        listener?.progressUpdate(resultData.getInt("download_progress"))
                        return
                    }
                    if(resultData.containsKey("status_text")) {
                        val statusText = resultData.getString("status_text")
                        val isEmpty = statusText.isNullOrEmpty()

                        if (!isEmpty) {
                            listener?.setStatusText(resultData.getString("status_text"))
                        }
                        return
                    }
                }
                200 -> {
                    // A failure is forwarded only when the flag is true and a non-empty
                    // status_error is present. A flag without a message produces no callback.
                    if(resultData.containsKey("download_failed") && resultData.getBoolean("download_failed")) {
                        if(resultData.containsKey("status_error")) {
                            val statusError = resultData.getString("status_error")
                            val isEmpty = statusError.isNullOrEmpty()
                            if (!isEmpty) {
                                listener?.downloadFailed(resultData.getString("status_error"))
                            }
                            return
                        }
                    }
                }
                300 -> {
                    if(resultData.containsKey("download_timeout") && resultData.getBoolean("download_timeout")) {
                        if(resultData.containsKey("status_timeout")) {
                            val statusTimeout = resultData.getString("status_timeout")
                            val isEmpty = statusTimeout.isNullOrEmpty();
                            if (!isEmpty) {
                                listener?.downloadTimeout(resultData.getString("status_timeout"))
                            }
                            return
                        }
                    }
                }
            }

        }
    }

    override fun onCreate() {
        super.onCreate()
    }

    /**
     * START_STICKY asks the system to restart the service after it is killed. A restart may
     * deliver a null intent, which onHandleIntent ignores because it requires both extras.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        return START_STICKY
    }

    /**
     * Runs on the IntentService worker thread. The intent is ignored unless both extras are
     * present. With no network, the receiver gets a status text under code 100 and then a timeout
     * under code 300, and no task starts.
     */
    public override fun onHandleIntent(intent: Intent?) {
        val extras = intent?.extras

        if (extras != null && extras.containsKey("downloader_receiver") && extras.containsKey("download_details")) {
            receiver = extras.getParcelable("downloader_receiver")
            downloadDetails = extras.getParcelable("download_details")

            assert(downloadDetails != null)

            if (isNetworkAvailable(this)) {
                // The task starts on the handler's thread, and onHandleIntent returns right away
                // without waiting for the download to finish.
                handler.post {
                    val task = DownloadTask()
                    task.execute(downloadDetails!!.fileName)
                }

            }
            else {
                val statusMessage = resources.getString(R.string.no_network_found)
                var bundle = Bundle()
                bundle.putString("status_text", statusMessage)
                receiver!!.send(100, bundle)

                val statusMessageTimeout = resources.getString(R.string.no_network_found_txt)
                bundle = Bundle()
                bundle.putBoolean("download_timeout", true)
                bundle.putString("status_timeout", statusMessageTimeout)
                receiver!!.send(300, bundle)
            }
        }
    }
    /**
     * doInBackground does the network and file work and returns SUCCESS, FAILED or TIMEOUT.
     * onPostExecute maps that string to status text and result bundles, and progress reaches
     * onProgressUpdate through publishProgress.
     */
    inner class DownloadTask : AsyncTask<String?, Int, String>() {
        var errorMessage: String? = null

        /**
         * Dropbox errors become FAILED. Any other exception becomes TIMEOUT, including the
         * IOException from resolveInside and a failed FileMetadata cast. In both cases the
         * exception message is kept in errorMessage for onPostExecute.
         */
        override fun doInBackground(vararg params: String?): String? {
            var result: String
            var downloadFileName: String? = null

            try {
                val config = DbxRequestConfig.newBuilder("").withUserLocale("en_US")
                    .withHttpRequestor(LocalHttpRequestor(AdConfig.dropboxUrl())).build()

                // params[0] carries the access token for the client
                var client = DbxClientV2(config, params[0])

                // Lifts StrictMode limits for the thread that runs this method.
                var policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
                StrictMode.setThreadPolicy(policy)

                val destPath = downloadDetails!!.localPath
                val sourcePath = downloadDetails!!.serverFilePath

                // Opening the download yields the file metadata before any bytes are read. Its
                // size becomes the total that ProgressOutputStream measures against, and its name
                // becomes the local file name.
                var dbxDownloader = client.files().download(sourcePath)
                val imageBytes = ((dbxDownloader.result as FileMetadata).size)
                downloadFileName = ((dbxDownloader.result as FileMetadata).name)
                Log.d(TAG, "DROP_BOX ===> NAME : $downloadFileName")
                // The server-supplied name is resolved under localPath and rejected if it escapes
                // that folder. For example, a name of ../x would land outside and throw.
                val downloadFile = resolveInside(destPath, downloadFileName)

                // use closes the output stream even if the download throws. Each progress value
                // from ProgressOutputStream goes through publishProgress to onProgressUpdate on
                // the main thread.
                FileOutputStream(downloadFile).use { outPutStream ->
                    dbxDownloader.download(ProgressOutputStream(imageBytes, outPutStream) { progress -> publishProgress(progress) })
                }

                result = "SUCCESS"

            } catch (dbxException: DbxException) {
                errorMessage = dbxException.message
                result = "FAILED"
            } catch (e: Exception) {
                errorMessage = e.message
                result = "TIMEOUT"
            }

            return result
        }


        override fun onPreExecute() {
            super.onPreExecute()

            // Runs on the main thread before doInBackground, so the preparing text is the first
            // message the receiver sees.
            sendStatusText(downloadDetails?.statusMessages!!.preparingText, receiver!!)

        }

        /**
         * Every progress value is forwarded. The downloading text is sent only for a value equal
         * to 1, so it appears only if the reported sequence includes 1.
         */
        override fun onProgressUpdate(vararg values: Int?) {
            super.onProgressUpdate(*values)
            val progressUpdate = values[0]!!
            sendProgress(progressUpdate, receiver!!)
            Log.d(TAG, "Thread Progress ===> $progressUpdate" + "% ")

            if(progressUpdate == 1) {
                sendStatusText(downloadDetails?.statusMessages!!.downloadingText, receiver!!)
            }
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            // Completion is reported only through the extract callback in startExtraction. This
            // branch then sends a progress of 0.
            if (result == "SUCCESS") {
                sendStatusText(downloadDetails?.statusMessages!!.downloadedText, receiver!!)

                // The archive path is built from localPath and archiveName, not from the name of
                // the file just downloaded.
                if(downloadDetails?.extractArchive!!) {
                    val destFile = File(downloadDetails!!.localPath, downloadDetails!!.archiveName).absolutePath.toString()
                    val destPath = downloadDetails!!.localPath.toString()

                    Log.d(TAG, "ARCHIVE_FILE ===> $destFile")
                    Log.d(TAG, "EXTRACT ===> Source: $destFile \n Destination: $destPath")
                    startExtraction(destFile, destPath)

                }
                sendProgress(0, receiver!!)
            }
            else if(result == "FAILED") {
                sendStatusText(downloadDetails?.statusMessages!!.failedText, receiver!!)
                // The failure bundle is sent only when the exception carried a message. Otherwise
                // only the failed status text goes out.
                if(errorMessage != null) sendFailed(receiver!!, errorMessage.toString())
            }
            else if(result == "TIMEOUT") {
                sendStatusText(downloadDetails?.statusMessages!!.timeoutText, receiver!!)
                if(errorMessage != null) sendTimeout(receiver!!, errorMessage.toString())
            }
        }
    }
    /**
     * params[0] is the archive file, and params[1] appears only in the log; ExtractTask writes to
     * downloadDetails.destinationPath. The listener reuses the download result bundles, so the
     * caller sees extraction progress and completion under code 100 and errors under code 200.
     */
    private fun startExtraction(vararg params: String) {
        val filePath = params[0]
        var destinationPath = params[1]

        val completeCallback = object : ExtractListener {
            override fun downloadCompleted(downloadDetails: DownloadDetails?) {
                Log.d(TAG, "EXTRACT ===> Completed: $destinationPath")
                sendCompleted(receiver!!)
            }

            override fun downloadFailed(error: String?) {
                sendFailed(receiver!!, error.toString())
            }

            override fun progressUpdate(progress: Int?) {
                sendProgress(progress!!, receiver!!)
            }
        }

        val task = ExtractTask(ArchiveExtractor(), filePath, downloadDetails!!.destinationPath, completeCallback)
        // The thread-pool executor lets extraction run alongside other AsyncTasks instead of
        // queuing behind them on the default serial executor.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
    }

    /**
     * Both paths are canonicalised, which resolves . and .. and symbolic links, before they are
     * compared. Example: base /data/files and name ../x give target /data/x, which does not start
     * with /data/files/, so an IOException is thrown. The trailing separator in the prefix also
     * stops /data/filesX from matching.
     */
    private fun resolveInside(base: String?, name: String?): File {
        val baseDir = File(base, ".").canonicalFile
        val target = File(base, name).canonicalFile
        val prefix = if (baseDir.path.endsWith(File.separator)) baseDir.path else baseDir.path + File.separator
        if (!target.path.startsWith(prefix)) {
            throw java.io.IOException("Invalid file name: $name")
        }
        return target
    }

    /**
     * Each send helper builds a fresh bundle holding one kind of message, so StatusReceiver's key
     * order never has to choose between two.
     */
    fun sendCompleted(receiver: ResultReceiver) {
        val bundle = Bundle()
        bundle.putBoolean("download_completed", true)
        receiver.send(100, bundle)
    }

    /**
     * Used for both download and extraction progress, and sent with 0 after a successful download.
     */
    fun sendProgress(progress: Int, receiver: ResultReceiver) {
        val bundle = Bundle()
        bundle.putInt("download_progress", progress)
        receiver.send(100, bundle)
    }

    fun sendFailed(receiver: ResultReceiver, error: String) {
        val bundle = Bundle()
        bundle.putBoolean("download_failed", true)
        bundle.putString("status_error", error)
        receiver.send(200, bundle)
    }

    private fun sendTimeout(receiver: ResultReceiver, error: String) {
        val bundle = Bundle()
        bundle.putBoolean("download_timeout", true)
        bundle.putString("status_timeout", error)
        receiver.send(300, bundle)
    }

    fun sendStatusText(statusText: String, receiver: ResultReceiver) {
        val bundle = Bundle()
        bundle.putString("status_text", statusText)
        receiver.send(100, bundle)
    }

    companion object {
        private val TAG = DropBoxDownloadService::class.java.name

        /**
         * Requires an active network that reports connected-or-connecting, available and
         * connected. With no active network the ?. call yields null, the comparison with true
         * fails, and the method returns false.
         */
        fun isNetworkAvailable(context: Context): Boolean {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            var isConnected = false

            if (connectivityManager != null && connectivityManager.getActiveNetworkInfo()?.isConnectedOrConnecting() == true && connectivityManager.getActiveNetworkInfo()!!.isAvailable() && connectivityManager.getActiveNetworkInfo()!!.isConnected()) {
                isConnected = true
            }

            return isConnected
        }
    }
}
