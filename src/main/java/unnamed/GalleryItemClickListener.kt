/*
 * Turns a tap on a gallery row into a BucketFileKey built from that row's MediaStore image
 * columns. Depending on the hosting GalleryActivity's action, the key either goes back to the
 * caller through returnResult or opens the editor.
 */
package unnamed

import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView

import com.garlevan.textonphotos.ui.activity.GalleryActivity

import java.util.Date

class GalleryItemClickListener(private val activity: GalleryActivity) :
    AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (activity.adapter == null) {
            return
        }
        // The item is cast to Cursor, so the list's adapter must return a cursor positioned on the
        // tapped row, as a CursorAdapter does.
        val cursor = parent.adapter.getItem(position) as Cursor
        val dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
        val idIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID)
        val createdDateIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATE_TAKEN)
        val bucketColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
        val orientatioIdx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.ORIENTATION)
        val imageId = cursor.getInt(idIdx)
        // DATE_TAKEN is read as milliseconds since the epoch, the unit Date expects.
        val createdDate = Date(cursor.getLong(createdDateIdx))
        // The cursor must include all five columns. getColumnIndex returns -1 for a missing one,
        // and reading that index fails.
        // A file at the storage root has no bucket name.
        val bucketName: String = cursor.getString(bucketColumn) ?: ""
        // The variable is declared non-null, so a row whose DATA value is null throws here.
        val data: String = cursor.getString(dataColumn)
        val orientation = cursor.getInt(orientatioIdx)
        val key = BucketFileKey(imageId, createdDate, bucketName, data, orientation)
        // Only the exact pick action returns the key; a null, empty or other action opens the
        // editor.
        if (!TextUtils.isEmpty(activity.action) && activity.action == "com.exampleapps.intent.action.PICK") {
            activity.returnResult(key)
        } else {
            activity.openEditor(key)
        }
    }
}
