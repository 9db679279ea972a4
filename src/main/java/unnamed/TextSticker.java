/*
 * A Sticker whose content is a centred TextView. Text, typeface and alignment go straight to that
 * view, and onStyleChanged draws the inherited colour as the text colour and, when the sticker is
 * filled, the background colour behind it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A text over the photo, drawn in its colour and typeface, on its background colour when filled.
 */
public class TextSticker extends Sticker {
    public final TextView textView;

    public TextSticker(Context context) {
        super(context);
        textView = new TextView(context);
        // With a single argument, setTextSize reads 28 as scaled pixels (sp).
        textView.setTextSize(28);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(6), dp(2), dp(6), dp(2));
        setContent(textView);
        // Called here because the base constructor does not call it, so the text takes the
        // defaults at once: white on transparent.
        onStyleChanged();
    }

    @Override
    public StickerType getType() {
        return StickerType.TEXT;
    }

    public CharSequence getText() {
        return textView.getText();
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public Typeface getTypeFace() {
        return textView.getTypeface();
    }

    public void setTypeFace(Typeface typeface) {
        textView.setTypeface(typeface);
    }

    public void setAlignment(int gravity) {
        textView.setGravity(gravity);
    }

    @Override
    protected void onStyleChanged() {
        textView.setTextColor(color);
        textView.setBackgroundColor(filled ? backgroundColor : Color.TRANSPARENT);
    }
}
