/*
 * Shows a list of app entries. addItems filters incoming AppItem entries into the items list.
 * onCreateViewHolder inflates one row layout for each holder, and onBindViewHolder fills the row's
 * title and starts an asynchronous icon load through Universal Image Loader. Each AdViewHolder
 * starts its AvatarView arch animation when it is built, and the AvatarLoadListener passed to each
 * load turns that animation off once the row's image arrives. Tapping an icon opens the item's
 * package through AppHelper.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevan.textonphotos.R
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration

import java.util.ArrayList;

import xyz.schwaab.avvylib.AvatarView;

internal open class AdAppAdapter(internal val context: Context?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val layoutResId: Int = R.layout.horizontal_row_ad_items
    val items = ArrayList<AppItem>()

    fun addItems(items: ArrayList<AppItem>) {
        for (item in items) {
            // Only entries whose isActive() is true are kept, and a null result throws at the !!.
            // Context must be non-null here because the next check skips the host app's own
            // package. New items are appended to earlier ones with no duplicate check, and the
            // list is refreshed after each append.
            if (item.isActive()!!) {
                if (item.packageName != context!!.packageName) {
                    this.items.add(item)
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(layoutResId, viewGroup, false)
        return AdViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val item = items[position]

        val holder = viewHolder as AdViewHolder
        holder.title.text = item.title

        val imageLoader = ImageLoader.getInstance()
        imageLoader.init(ImageLoaderConfiguration.createDefault(holder.itemView.context))

        val builder = DisplayImageOptions.Builder()
        builder.cacheInMemory(true)
        builder.cacheOnDisk(true)
        builder.considerExifParams(true)
        // RGB_565 stores 2 bytes per pixel with no alpha, so a 100x100 icon decodes to 20,000
        // bytes instead of 40,000 in ARGB_8888. Memory and disk caching let a rebind of the same
        // URL skip a new download.
        builder.bitmapConfig(Bitmap.Config.RGB_565)
        val options = builder.build()

        imageLoader.displayImage(item.imageUrl, holder.avatar, options, AvatarLoadListener(holder))

        holder.avatar.setOnClickListener { AppHelper.openApp(context, item.packageName) }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @JvmField internal val avatar: AvatarView
        @JvmField internal val title: TextView
        @JvmField internal val badge: TextView

        init {
            avatar = itemView.findViewById(R.id.avAppIcon)
            title = itemView.findViewById(R.id.tvAppName)
            badge = itemView.findViewById(R.id.tv_ad_badge)

            // The cast requires the row layout's root to be a ViewGroup, and the font is applied
            // to the views within it.
            AppHelper.applyFont(itemView.context, itemView as ViewGroup, "ar_font.ttf")


            avatar.apply {
                animating = true
                borderThickness = 5
                highlightBorderColor = itemView.context.resources.getColor(R.color.pink400)
                highlightBorderColorEnd = itemView.context.resources.getColor(R.color.pinkA700)
                distanceToBorder = 6
                numberOfArches = 5
                totalArchesDegreeArea = 90f
            }
        }
    }
}
