package unnamed

import android.content.Context
import android.preference.PreferenceManager

/**
 * Checks on the app's default preferences.
 */
object SharedPrefsUtil {
    /** Whether every one of the keys has a stored value. */
    @JvmStatic
    fun containsAll(context: Context, vararg keys: String): Boolean {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return keys.all { preferences.contains(it) }
    }
}
