package unnamed

import android.graphics.BitmapFactory
import android.view.View
import android.widget.AdapterView

import com.garlevan.textonphotos.ui.activity.PhotoEditActivity

/** A confirmed new text becomes a text sticker on the editor's workspace. */
class NewTextCallback(val activity: PhotoEditActivity) : AddTextDialog.AddTextDialogListener {
    override fun onTextConfirmed(text: String) {
        activity.workSpace.addTextSticker(text)
    }
}

/** The editor that a picked font goes to. */
class FontPickerCallback(val activity: PhotoEditActivity) : FontsDialog.FontSelectListener

/** The editor that a picked shape goes to. */
class ShapeSelectListener(val activity: PhotoEditActivity) : ShapesDialog.ShapeSelectListener

/** The editor that a picked sticker goes to. */
class StickerSelectListener(val activity: PhotoEditActivity) : StickersDialog.StickerSelectListener

/** A picked shape becomes an image sticker on the editor's workspace, and the dialog closes. */
class ShapeClickListener(private val dialog: ShapesDialog) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val path = parent.getItemAtPosition(position) as String
        (dialog.listener as ShapeSelectListener?)?.activity?.workSpace?.addBitmapSticker(BitmapFactory.decodeFile(path))
        dialog.dismiss()
    }
}

/** A picked sticker becomes an image sticker on the editor's workspace, and the dialog closes. */
class StickerClickListener(private val dialog: StickersDialog) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        val path = parent.getItemAtPosition(position) as String
        (dialog.listener as StickerSelectListener?)?.activity?.workSpace?.addBitmapSticker(BitmapFactory.decodeFile(path))
        dialog.dismiss()
    }
}
