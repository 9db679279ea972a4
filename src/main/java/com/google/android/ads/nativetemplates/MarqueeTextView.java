/*
 * TextView whose isFocused() returns its flag instead of real focus. Every constructor sets the
 * flag, so marquee scrolling can run without input focus.
 */
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class MarqueeTextView extends AppCompatTextView {
    /**
     * Clearing this makes isFocused() return false whatever the view's actual focus state.
     */
    public boolean alwaysFocused;

    // Reporting focus keeps the marquee running.
    @Override
    public boolean isFocused() {
        return this.alwaysFocused;
    }

    public MarqueeTextView(Context context) {
        super(context);
        this.alwaysFocused = true;
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.alwaysFocused = true;
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.alwaysFocused = true;
    }
}
