/*
 * Callback for one adapter row's icon load. When loading completes, it hides the progress bar of
 * the view holder stored in the shared box. The started, failed and cancelled callbacks do
 * nothing, so after a failed or cancelled load the progress bar stays visible.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

public final class ImageLoadListener implements ImageLoadingListener {
    public final SerializableBox holderBox;

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        ((AppListAdapter.AppViewHolder) this.holderBox.value).progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    public ImageLoadListener(SerializableBox holderBox) {
        this.holderBox = holderBox;
    }

}
