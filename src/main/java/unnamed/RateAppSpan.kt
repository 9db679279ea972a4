/*
 * Makes a span of text open this app's store listing when tapped, and draws it underlined at 17dp
 * in blue, or dark gray while the selection matches the item's value. The holder supplies both the
 * context for starting the activity and the text view whose press and selection state set the
 * color.
 */
package unnamed

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class RateAppSpan(private val holder: LinkAdapter.LinkViewHolder, private val item: SerializableBox<*>) :
    ClickableSpan() {

    override fun onClick(widget: View) {
        // Invalidates the widget so it redraws, and updateDrawState runs again for the new pressed
        // state.
        widget.invalidate()
        val context = holder.itemView.context
        try {
            context.startActivity(
                Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (e: ActivityNotFoundException) {
            // No store app installed, open the store page in a browser instead
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + context.packageName)
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
            e.printStackTrace()
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = true

        ds.textSize = DisplayUtils.Companion.dpToPx(17).toFloat()

        if (holder.textView.isPressed && holder.textView.selectionStart != -1) {
            val text: String = holder.textView.getText().toString()
            val begin: Int = holder.textView.getSelectionStart()
            val end: Int = holder.textView.getSelectionEnd()
            val selection = text.substring(begin, end)
            // item.value must be a String or null, or the cast throws; equal text draws DKGRAY,
            // and anything else draws BLUE.
            ds.color = if ((selection == item.value as String?)) Color.DKGRAY else Color.BLUE
        } else {
            ds.color = Color.BLUE
        }
    }
}
