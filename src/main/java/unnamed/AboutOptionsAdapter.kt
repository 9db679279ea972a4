/*
 * Fills a list of AboutOption rows, each showing an icon and a text label. It inflates
 * about_link_options once per row view and reuses that view when the list recycles it. The
 * ViewHolder stored in the view's tag carries the two child views from one call to the next.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView

import com.garlevan.textonphotos.R
import com.google.android.ads.consent.util.FontUtil

/**
 * Passes 0 as the layout resource because getView inflates its own layout.
 */
class AboutOptionsAdapter(context: Context, objects: List<AboutOption>) :
    ArrayAdapter<AboutOption>(context, 0, objects) {
    override fun getView(i: Int, view: View?, group: ViewGroup): View {
        var view = view
        val viewHolder: ViewHolder
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.about_link_options, group, false)
            viewHolder = ViewHolder()
            viewHolder.name = view.findViewById(R.id.option_name) as TextView
            viewHolder.icon = view.findViewById(R.id.option_icon) as ImageView
            // Text size and font are set only when a view is first inflated, and recycled views
            // keep them.
            viewHolder.name?.textSize = 14f
            FontUtil.INSTANCE.overrideFonts(
                group.context,
                viewHolder.name!!,
                "fonts/HacenTunisiaLt.ttf"
            )
            view.tag = viewHolder
        } else {
            viewHolder = view.tag as ViewHolder
        }
        val item = getItem(i)
        if (item != null) {
            viewHolder.name?.text = item.text
            viewHolder.icon?.setImageDrawable(
                group.context
                    .resources
                    .getDrawable(item.iconRes)
            )
        }
        return view!!
    }

    class ViewHolder {
        var icon: ImageView? = null
        var name: TextView? = null
    }
}
