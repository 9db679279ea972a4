package unnamed;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Only the bitmap-loaded callback does anything: it stops the avatar animation.
 */
internal class ImageLoadListener(private val holder: AdAppAdapter.AdViewHolder) : hh0 {
    override fun a(imageUri: String?, view: View?) {

    }

    override fun a(imageUri: String?, view: View?, failReason: ng0?) {

    }

    override fun a(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        holder.avatar.animating = false
    }

    override fun b(imageUri: String?, view: View?) {

    }
}
