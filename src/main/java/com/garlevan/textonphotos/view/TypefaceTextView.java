package com.garlevan.textonphotos.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import com.google.android.ads.consent.util.LogDebug;

/*
This class is a compound class created to simplify managing font applied to visible elements on application.
This provides mechanism to select font for Arabic and Non-Arabic Languages individually
 */
public class TypefaceTextView extends AppCompatTextView {

    /**
     * Font file names in the assets fonts folder.
     */
    public String arabicFontName = "NotoKufiArabicRegular.ttf";
    public String latinFontName = "RobotoSlab-Regular.ttf";

    /**
     * Constructors for this class; each one applies the typeface after the view is created.
     */
    public TypefaceTextView(Context context) {
        // Field initializers run once the super constructor returns, so the font names are set
        // before applyTypeface reads them.
        super(context);

        applyTypeface();
    }

    public TypefaceTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        applyTypeface();
    }

    public TypefaceTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        applyTypeface();
    }

    /**
     * Final because every constructor calls it. A subclass override would run before the
     * subclass's own fields are set.
     */
    public final void applyTypeface() {
        String fontName = latinFontName;

        //Right-to-left locales get a separate font from the other languages.

        if (isArabicLocale())
            fontName = arabicFontName;

        LogDebug.d("ISArabic::", "" + isArabicLocale());

        //Now creating Typeface for Label and applying to the label.

        Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + fontName);

        //Set The Actual Font typeface.
        setTypeface(typeFace);

    }

    /*
    @title  isArabicLocale
    @descrip Whether the current locale is right-to-left or one of the Arabic, Persian or Hebrew languages.
     */
    public final boolean isArabicLocale() {
        // getLayoutDirectionFromLocale exists only from API 17. Older devices fall through to the
        // language-code check.
        if ((Build.VERSION.SDK_INT >= 17) && (TextUtils.getLayoutDirectionFromLocale(getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL)) {
            return true;
        }

        // Check for language code too.
        String language = getResources().getConfiguration().locale.getLanguage();

        // Hebrew is listed under both codes because java.util.Locale has long reported "he" as
        // "iw".
        return "ar".equals(language) || "fa".equals(language) || "iw".equals(language) || "he".equals(language);
    }

    /**
     * Reports focus at all times, so focus-dependent TextView behaviour stays active even while
     * another view holds focus.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        // A loss of focus is never passed to super, so the view keeps behaving as focused.
        if (focused) {
            super.onFocusChanged(true, direction, previouslyFocusedRect);
        }
    }


    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (hasWindowFocus) {
            super.onWindowFocusChanged(true);
        }
    }
}
