package unnamed

import android.app.Activity
import android.content.Context

/**
 * Keeps the app context that permission checks are made in.
 */
object PermissionHelper {
    var context: Context? = null
        private set

    fun prepare(activity: Activity) {
        context = activity.applicationContext
    }
}
