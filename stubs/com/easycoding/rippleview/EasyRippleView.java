/*
 * Stand-in for EasyRippleView (com.easycoding.rippleview, not served here): a layout that shows a
 * ripple over its children while it is pressed.
 */
package com.easycoding.rippleview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class EasyRippleView extends FrameLayout {
    public EasyRippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setForeground(new RippleDrawable(ColorStateList.valueOf(Color.argb(60, 0, 0, 0)), null, null));
    }
}
