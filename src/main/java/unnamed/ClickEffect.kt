package unnamed

import android.view.View

/**
 * Plays a short press effect on a view, then tells the listener.
 */
class ClickEffect private constructor(private val view: View) {

    fun setListener(listener: ClickEffectListener) {
        view.animate().scaleX(0.92f).scaleY(0.92f).setDuration(80).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(80).withEndAction { listener.onEffectEnd() }.start()
        }.start()
    }

    companion object {
        fun with(view: View) = ClickEffect(view)
    }
}

/** Hears that a click effect is over. */
abstract class ClickEffectListener {
    abstract fun onEffectEnd()
}
