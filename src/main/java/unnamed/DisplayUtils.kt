/*
 * Converts dp to pixels through app's display metrics; app must be assigned before dpToPx runs, or
 * the lateinit read throws; at density 2, 10 dp gives 20f.
 */
package unnamed

import android.app.Application
import android.util.TypedValue

class DisplayUtils {
    companion object {
        lateinit var app: Application

        fun dpToPx(dp: Int): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), app.resources.displayMetrics)
    }
}
