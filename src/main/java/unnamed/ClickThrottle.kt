package unnamed

import android.os.SystemClock
import android.view.View

/**
 * Runs a view's click action unless the same view ran one within the last second.
 */
class ClickThrottle private constructor(private val view: View) {

    fun perform(action: ThrottledAction) {
        val now = SystemClock.elapsedRealtime()
        val last = view.getTag(TAG_KEY) as Long?
        if (last == null || now - last >= INTERVAL_MS) {
            view.setTag(TAG_KEY, now)
            action.run()
        }
    }

    companion object {
        private const val INTERVAL_MS = 1000L
        private val TAG_KEY = com.garlevan.textonphotos.R.id.click_throttle_time

        fun of(view: View) = ClickThrottle(view)
    }
}

/** An action behind a click throttle. */
interface ThrottledAction {
    fun run()
}
