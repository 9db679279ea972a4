/*
 * Reports whether the device currently has a connected network. It works through one shared
 * instance whose context is replaced on each getInstance call.
 */
package unnamed

import android.content.Context
import android.net.ConnectivityManager

/**
 * This class is used for checking Wi-Fi,LAN or other network connections if they are available or not.
 */
class NetworkChecker private constructor() {
    private var connectivityManager: ConnectivityManager? = null
    private var connected = false
    @Suppress("DEPRECATION")
    val isNetworkAvailable: Boolean
        /**
         * Check if there is any connectivity
         */
        get() {
            try {
                // Needs getInstance to have been called with a non-null context; otherwise the
                // null assertion throws and the catch below handles it.
                connectivityManager = appContext!!
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo =
                    connectivityManager?.activeNetworkInfo
                connected =
                    networkInfo != null && networkInfo.isAvailable && networkInfo.isConnected
                return connected
            } catch (e: Exception) {
                println("CheckConnectivity Exception: " + e.message)
                e.toString()
            }
            // Reached only after an exception, and returns the result stored by the last
            // successful check, or false if none has succeeded.
            return connected
        }

    companion object {
        private val INSTANCE = NetworkChecker()
        var appContext: Context? = null
            private set

        fun getInstance(context: Context?): NetworkChecker {
            appContext = context
            return INSTANCE
        }
    }
}
