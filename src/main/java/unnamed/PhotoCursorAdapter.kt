/*
 * Shows photos from a MediaStore cursor. newView inflates photo_item and stores a ViewHolder in
 * the view's tag, and bindView reuses that holder to load the row's DATA file path into the image
 * view through Glide.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CursorAdapter
import android.widget.ImageView

import com.bumptech.glide.Glide as ManagerProvider
import com.garlevan.textonphotos.R

class PhotoCursorAdapter(context: Context, cursor: Cursor?, autoRequery: Boolean) :
    CursorAdapter(context, cursor, autoRequery) {

    /**
     * Optional view that notifyDataSetChanged shows or hides; JvmField exposes it to Java callers
     * as a plain field.
     */
    @JvmField var emptyView: View? = null
    override fun bindView(view: View, context: Context, cursor: Cursor) {
        val viewHolder = view.tag as ViewHolder
        val imagePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
        ManagerProvider.with(context).load(imagePath).into(viewHolder.imageView)
    }

    override fun newView(context: Context, cursor: Cursor, parent: ViewGroup): View {
        val viewHolder: ViewHolder
        val layoutInflater = LayoutInflater.from(context)
        val view = layoutInflater.inflate(R.layout.photo_item, null)
        viewHolder = ViewHolder(view)
        view.tag = viewHolder
        return view
    }

    override fun notifyDataSetChanged() {
        super.notifyDataSetChanged()
        if (emptyView != null) {
            // Uses INVISIBLE rather than GONE, so the empty view keeps its space in the layout
            // while rows exist.
            emptyView!!.visibility = if (count == 0) View.VISIBLE else View.INVISIBLE
        }
    }

    class ViewHolder(view: View) {

        val imageView: ImageView = view.findViewById(R.id.image_view)
    }
}
