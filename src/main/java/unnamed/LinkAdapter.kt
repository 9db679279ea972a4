/*
 * Binds InfoItem rows of title, value and optional icon into a RecyclerView, hiding the last row's
 * separator. When a value contains the rate-app string, that part of the text becomes a clickable
 * span built from the holder and a box holding the string.
 */
package unnamed

import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.garlevan.textonphotos.R
import com.garlevan.textonphotos.model.InfoItem
import com.google.android.ads.consent.util.SpannableText

/**
 * The rows of the About screen. A value holding the rate-the-app text gets it as a link to the
 * store.
 */
class LinkAdapter : RecyclerView.Adapter<LinkAdapter.LinkViewHolder>() {
    /**
     * May be set to null, but binding or counting then throws because both read it with !!.
     */
    var items: ArrayList<InfoItem>? = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder =
        LinkViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.about_link_row, parent, false))

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        val item = items!![position]
        holder.nameView.text = item.title
        holder.textView.text = item.value
        // An icon resource of 0 means none; INVISIBLE rather than GONE keeps the icon's space in
        // the layout.
        holder.iconView.visibility = if (item.iconRes == 0) View.INVISIBLE else View.VISIBLE
        if (item.iconRes != 0) {
            holder.iconView.setImageResource(item.iconRes)
        }
        // Recycled holders keep their last visibility, so it is set on every bind; with 4 rows
        // only position 3 hides its separator.
        holder.separator.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
        val rateText = holder.itemView.context.getString(R.string.rate_app_link)
        // == true treats a null value as no match.
        if (item.value?.contains(rateText) == true) {
            val box = SerializableBox<String>()
            box.value = rateText
            // Only the occurrences of rateText in the text view become links, each with the span
            // built from this holder and the box.
            SpannableText.INSTANCE.makeLinks(holder.textView, arrayOf(rateText), arrayOf<ClickableSpan>(RateAppSpan(holder, box)))
        }
    }

    override fun getItemCount(): Int = items!!.size

    class LinkViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.about_txt_name)
        val textView: TextView = itemView.findViewById(R.id.about_txt_description)
        val iconView: ImageView = itemView.findViewById(R.id.icon)
        val separator: View = itemView.findViewById(R.id.about_separator)
    }
}
