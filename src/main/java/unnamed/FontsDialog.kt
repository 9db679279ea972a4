/*
 * Shows a titled list of fonts and, on a tap, applies the chosen typeface to the text sticker that
 * has focus in the photo editor's work space. The constructor copies the items into fonts, which
 * backs the FontAdapter rows, and registers that same list in the shared fontsByKey map. onCreate
 * builds the list before onStart styles the window, so the content lookup in onStart finds the
 * inflated layout.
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
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView

import com.garlevan.textonphotos.R
import com.garlevan.textonphotos.ui.activity.PhotoEditActivity

class FontsDialog(
    context: Context,
    fontType: Language?,
    title: String?,
    items: List<FontItem>,
    private val listener: FontSelectListener?
) :
    Dialog(context), DialogInterface.OnDismissListener {

    /**
     * This is the dialog's own copy of the constructor items, and both the adapter and the
     * fontsByKey entry refer to this list.
     */
    private val fonts = ArrayList<FontItem>()
    private lateinit var fontList: ListView

    private val itemClickListener: AdapterView.OnItemClickListener = object :
        AdapterView.OnItemClickListener {
        // The tap is applied only when a listener is set and the focused sticker is a TextSticker;
        // the dialog is dismissed in every case.
        override fun onItemClick(adapterView: AdapterView<*>, view: View?, i: Int, l: Long) {
            val item = adapterView.getItemAtPosition(i) as FontItem
            if (listener != null) {
                val callback = listener as FontPickerCallback
                val activity = callback.activity
                val workSpace = activity.workSpace
                val sticker = workSpace.currentFocusSticker
                if (sticker is TextSticker) {
                    sticker.typeFace = item.typeface
                }
            }
            dismiss()
        }
    }

    init {
        fonts.clear()
        fonts.addAll(items)
        // A null fontType leaves the shared map untouched; otherwise the entry for that key is
        // replaced by this dialog's list.
        if (fontType != null) {
            fontsByKey.remove(fontType)
            fontsByKey[fontType] = fonts
        }
        setTitle(title)
        setOnDismissListener(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // no op
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fonts_list_layout)
        fontList = findViewById(R.id.font_list)
        fontList.adapter = FontAdapter()
        fontList.onItemClickListener = itemClickListener
    }

    override fun onStart() {
        super.onStart()
        val params = WindowManager.LayoutParams()
        val window = window
        if (window != null) {
            params.copyFrom(window.attributes)
            // Wrap-content sizing only takes effect once params are written back at the end of
            // this block.
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            val content = findViewById<View>(R.id.content)
            val background = content.background
            // Drawable alpha runs from 0 to 255, so 100 leaves the content background about 39%
            // opaque.
            background.alpha = 100
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setTitleColor(Color.WHITE)
            val titleView = window.decorView.findViewById<TextView>(android.R.id.title)
            if (titleView != null) {
                titleView.setTextColor(Color.WHITE)
                // The top padding is reused as the bottom padding so the title bar is padded
                // evenly.
                titleView.setPadding(
                    titleView.paddingLeft,
                    titleView.paddingTop,
                    titleView.paddingRight,
                    titleView.paddingTop
                )
                titleView.setBackgroundColor(Color.BLACK)
            }
            window.attributes = params
        }
    }

    inner class FontAdapter : BaseAdapter() {
        override fun getCount(): Int {
            return fonts.size
        }

        override fun getItem(i: Int): Any {
            return fonts[i]
        }

        override fun getItemId(i: Int): Long {
            return i.toLong()
        }

        override fun getView(i: Int, subView: View?, viewGroup: ViewGroup): View {
            // Reuses a recycled row when one is given, else inflates font_item without a parent.
            var view: View = subView ?: LayoutInflater.from(context).inflate(R.layout.font_item, null)

            val name = view.findViewById<TextView>(R.id.font)


            val item = getItem(i) as FontItem
            name.text = item.text
            // Each row previews its own font by showing the item's text in that typeface.
            name.typeface = item.typeface
            return view
        }
    }

    interface FontSelectListener

    companion object {
        /**
         * Shared across dialog instances, this maps each language to the most recent font list
         * registered for it.
         */
        @JvmField
        val fontsByKey = HashMap<Language, List<FontItem>>()
    }

}
