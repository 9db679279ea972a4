/*
 * Shows stickers from the given strings as a Glide-loaded image grid in a dialog titled with the
 * stickers string. The constructor copies the items into stickers. onCreate only inflates the
 * layout and finds the grid, while onStart sizes and styles the window and then attaches the
 * StickerClickListener and a new StickerAdapter. That order depends on onCreate running before
 * onStart, since stickersGrid is lateinit and read in onStart.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.BaseAdapter
import android.widget.GridView
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.garlevan.textonphotos.R

class StickersDialog(
    context: Context,
    items: List<String>?,
    var listener: StickerSelectListener?
) : Dialog(context), DialogInterface.OnDismissListener {

    /**
     * Copy of the constructor items; a null list leaves it empty, which gives an empty grid.
     */
    private val stickers = ArrayList<String>()
    private lateinit var stickersGrid: GridView

    init {
        // the asset manager is looked up here but not kept
        context.assets
        if(items != null) {
            stickers.addAll(items)
        }
        setOnDismissListener(this)
        setTitle(R.string.stickers)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // no op
    }

    override fun onStart() {
        super.onStart()
        val params = WindowManager.LayoutParams()
        val window = window
        if (window != null) {
            // Starts from the current window attributes so that only width and height change when
            // params are written back below.
            params.copyFrom(window.attributes)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val content = findViewById<View>(R.id.content)
            val background = content.background
            // Alpha 100 out of 255 makes the content background partly transparent over a
            // transparent window.
            background.alpha = 100
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setTitleColor(Color.WHITE)
            val titleView = window.decorView.findViewById<TextView>(android.R.id.title)
            if (titleView != null) {
                titleView.setTextColor(Color.WHITE)
                titleView.setPadding(
                    titleView.paddingLeft,
                    titleView.paddingTop,
                    titleView.paddingRight,
                    titleView.paddingTop
                )
                titleView.setBackgroundColor(Color.BLACK)
            }
            window.attributes = params
            // These are set on each onStart, so each restart of the dialog gives the grid a fresh
            // adapter over the same stickers list.
            stickersGrid.onItemClickListener = StickerClickListener(this)
            stickersGrid.adapter = StickerAdapter()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stickers_layout)
        stickersGrid = findViewById(R.id.grid_view)
    }

    inner class StickerAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return stickers.size
        }

        override fun getItem(i: Int): Any? {
            // Positions outside the list map to null rather than throwing.
            if (i >= 0 && i < stickers.size) {
                return stickers[i]
            }
            return null
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            var view = view
            // Reuses the recycled cell when there is one, else inflates sticker_item without a
            // parent.
            view = view ?: LayoutInflater.from(context).inflate(R.layout.sticker_item, null)
            val photo = view.findViewById<ImageView>(R.id.photo)
            val item = getItem(i) as String?
            Glide.with(context).load(item).into(photo)
            return view
        }
    }

    interface StickerSelectListener
}
