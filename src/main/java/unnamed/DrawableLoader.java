/*
 * Loads one request's image in the background. It downloads a Bitmap from the request's url, turns
 * it into a Drawable sized by the request's width and height, and posts a DrawableRunnable
 * carrying the result through zzawb.zzdsr.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.ads.zzavo;
import com.google.android.gms.internal.ads.zzawb;

public final class DrawableLoader extends zzavo {
    public final DrawableRequest request;

    public DrawableLoader(final DrawableRequest request,
                          final LoadListener listener) {
        this.request = request;
    }

    @Override
    public final void zztu() {
        final Bitmap image = Services.INSTANCE.imageDownloader.zza(this.request.image.size
                .url);
        // A failed download ends the work here, so nothing is posted.
        if (image == null) return;
        final Drawable drawable = Services.INSTANCE.drawableFactory.zza(
                this.request.activity,
                image,
                this.request.image.size.width,
                this.request.image.size.height
        );
        zzawb.zzdsr.post(new DrawableRunnable(this, drawable));
    }

}
