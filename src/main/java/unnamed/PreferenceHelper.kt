/*
 * Reads and writes boolean flags in the default shared preferences. A key that was never set reads
 * as false, and writes go through apply, so they return before reaching disk.
 */
package unnamed

import android.content.Context
import android.preference.PreferenceManager

/**
 * Flags kept in the app's default preferences.
 */
object PreferenceHelper {
    fun getBoolean(context: Context, key: String): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean(key, false)

    fun putBoolean(context: Context, key: String, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply()
    }
}
