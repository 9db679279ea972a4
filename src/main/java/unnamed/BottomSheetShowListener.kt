/*
 * On dialog show, posts an ExpandSheetTask with zero delay so the expansion runs after the current
 * message.
 */
package unnamed

import android.content.DialogInterface
import android.os.Handler

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val h = Handler()
        h.postDelayed(ExpandSheetTask(dialogInterface), 0)
    }
}
