/*
 * Reads a button's background, text color and text size once from the consent_button style.
 * applyStyle then gives those same values to any Button passed to it, so one holder can style many
 * buttons.
 */
package com.google.android.ads.consent.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.widget.Button;

import com.google.android.ads.consent.R;

public class ButtonStyleHolder implements StyleHolder<Button> {
    public final Drawable background;
    public final ColorStateList textColor;
    public final int textSize;

    public ButtonStyleHolder(Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(R.style.consent_button, R.styleable.consent_ButtonStyleHolder);
        Resources resources = context.getResources();

        background = typedArray.getDrawable(typedArray.getIndex(R.styleable.consent_ButtonStyleHolder_android_background));
        textColor = typedArray.getColorStateList(typedArray.getIndex(R.styleable.consent_ButtonStyleHolder_android_textColor));
        // If the style gives no text size, the consent_standard_text_size dimension is used.
        textSize = typedArray.getDimensionPixelSize(typedArray.getIndex(R.styleable.consent_ButtonStyleHolder_android_textSize),
            resources.getDimensionPixelSize(R.dimen.consent_standard_text_size));
        // Recycle only after every value has been read, because the array goes back to a shared
        // pool.
        typedArray.recycle();
    }

    @Override
    public void applyStyle(Button button) {
        button.setBackground(background);
        button.setTextColor(textColor);
        // textSize is already in pixels, so it is set in PX units to keep it from being scaled
        // again as sp.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
