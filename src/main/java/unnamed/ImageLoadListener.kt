/*
 * Receives Universal Image Loader callbacks for one AdViewHolder's icon load and reacts only to
 * success, ignoring start, failure and cancellation.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener

internal class AvatarLoadListener(private val holder: AdAppAdapter.AdViewHolder) : ImageLoadingListener {
    override fun onLoadingStarted(imageUri: String?, view: View?) {

    }

    override fun onLoadingFailed(imageUri: String?, view: View?, failReason: FailReason?) {

    }

    /**
     * Stops the avatar's arch animation, which the holder starts on creation; a failed or
     * cancelled load leaves it running.
     */
    override fun onLoadingComplete(imageUri: String?, view: View?, loadedImage: Bitmap?) {
        holder.avatar.animating = false
    }

    override fun onLoadingCancelled(imageUri: String?, view: View?) {

    }
}
