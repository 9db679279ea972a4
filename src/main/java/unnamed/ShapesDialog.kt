/*
 * Shows a grid of shape images loaded with Glide from the given strings, in a dialog titled with
 * the shapes string. The constructor copies the items into shapes, which the ShapeAdapter reads by
 * position; a null list gives an empty grid. onCreate inflates the layout, wires a
 * ShapeClickListener that receives this dialog, and attaches the adapter; onStart then sizes and
 * styles the window.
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

class ShapesDialog(
    context: Context,
    items: List<String>?,
    var listener: ShapeSelectListener?
) : Dialog(context), DialogInterface.OnDismissListener {

    /**
     * Copy of the constructor items, indexed by grid position.
     */
    private val shapes = ArrayList<String>()
    private lateinit var shapesGrid: GridView

    init {
        // the asset manager is looked up here but not kept
        context.assets
        if(items != null) {
            shapes.addAll(items)
        }
        setOnDismissListener(this)
        setTitle(R.string.shapes)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.shapes_layout)
        shapesGrid = findViewById(R.id.grid_view)
        shapesGrid.onItemClickListener = ShapeClickListener(this)
        shapesGrid.adapter = ShapeAdapter()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // no op
    }

    override fun onStart() {
        super.onStart()
        val params = WindowManager.LayoutParams()
        val window = window
        if (window != null) {
            // Called with the dialog context before the window attributes are copied.
            ContextUtil.applyTheme(context)
            params.copyFrom(window.attributes)
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Width and height are written back here, before the background and title styling that
            // follows.
            window.attributes = params

            val content = findViewById<View>(R.id.content)
            val background = content.background
            // Alpha 100 on the 0 to 255 scale leaves the content background partly see-through;
            // the window behind it is white here.
            background.alpha = 100
            window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            window.setTitleColor(Color.WHITE)

            val titleView = window.decorView.findViewById<TextView>(android.R.id.title)
            if (titleView != null) {
                titleView.setTextColor(Color.WHITE)
                // The bottom padding copies the top padding to even out the title bar.
                titleView.setPadding(
                    titleView.paddingLeft,
                    titleView.paddingTop,
                    titleView.paddingRight,
                    titleView.paddingTop
                )
                titleView.setBackgroundColor(Color.BLACK)
            }


        }
    }

    inner class ShapeAdapter : BaseAdapter() {
        private val savedFavoriteProductMap = HashMap<String, Any>()

        override fun getCount(): Int {
            return shapes.size
        }

        override fun getItem(i: Int): Any? {
            // Out-of-range positions yield null instead of throwing.
            if (i >= 0 && i < shapes.size) {
                return shapes[i]
            }
            return null
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

         override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
            var view = view
            // A recycled cell is reused; otherwise shape_item is inflated with no parent.
            view = view ?: LayoutInflater.from(context).inflate(R.layout.shape_item, null)
            val photo = view.findViewById<ImageView>(R.id.photo)

            // The item string is handed to Glide as the image source for the cell's photo view.
            val item = getItem(i) as String?
            Glide.with(context).load(item).into(photo)
            return view
        }



    }

    interface ShapeSelectListener
}
