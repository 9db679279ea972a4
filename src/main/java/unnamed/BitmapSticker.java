package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * An image over the photo: a sticker or a shape of the components pack.
 */
public class BitmapSticker extends Sticker {
    public final ImageView imageView;

    public BitmapSticker(Context context) {
        super(context);
        imageView = new ImageView(context);
        imageView.setAdjustViewBounds(true);
        setContent(imageView);
    }

    @Override
    public StickerType getType() {
        return StickerType.IMAGE;
    }

    public void setImageBitmap(Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }
}
