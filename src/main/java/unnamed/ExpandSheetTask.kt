/*
 * Forces the sheet frame of a bottom sheet dialog into the fully expanded state when run.
 */
package unnamed

import android.content.DialogInterface
import android.widget.FrameLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.garlevan.textonphotos.R

class ExpandSheetTask(private val di: DialogInterface) : Runnable {
    override fun run() {
        // Requires a BottomSheetDialog whose design_bottom_sheet view exists; otherwise the cast
        // or the !! throws.
        val bottomSheet = (di as BottomSheetDialog).findViewById<FrameLayout?>(R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from(bottomSheet!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
