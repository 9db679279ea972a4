/*
 * Toolbar whose title is drawn by an added TextView, kept centered across the whole toolbar width.
 * The constructor builds that view, gives it the theme's title text appearance, and moves into it
 * any title Toolbar already holds. After that, setTitle writes to the TextView and onLayout
 * re-centers it on each layout pass.
 */
package com.google.android.ads.consent.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.R;
import androidx.appcompat.widget.Toolbar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions;

public final class CenteredToolbar extends Toolbar {

    public final TextView titleView;

    @Override
    public void setTitle(CharSequence title) {
        if (title == null) {
            Preconditions.checkParameterIsNotNull("title");
            throw null;
        } else if (this.titleView == null) {
            // A layout's title comes from Toolbar's constructor, before titleView exists: Toolbar
            // keeps it until the constructor below moves it.
            super.setTitle(title);
        } else {
            this.titleView.setText(title);
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Runs after the superclass layout so the title's width is final; halving uses integer
        // division, e.g. width 1080 and title 301 give x = 389.
        this.titleView.setX((float) ((this.getWidth() - this.titleView.getWidth()) / 2));
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (context == null) {
            Preconditions.checkParameterIsNotNull("context");
            throw null;
        } else {
            this.titleView = new TextView(context);

            // Resolves titleTextAppearance from the layout attributes and then the default style;
            // 0 means none was found.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, new int[]{R.attr.titleTextAppearance}, defStyleAttr, 0);

            int titleTextAppearance;
            try {
                titleTextAppearance = ta.getResourceId(0, 0);
            } finally {
                ta.recycle();
            }

            if (titleTextAppearance > 0) {
                this.titleView.setTextAppearance(context, titleTextAppearance);
            }

            this.addView(this.titleView, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            if (getTitle() != null) {
                this.setTitle(getTitle());
                // Calls the superclass directly because this class's setTitle rejects null;
                // clearing Toolbar's own title keeps it from being drawn beside titleView.
                super.setTitle(null);
            }
        }
    }

    public CenteredToolbar(Context context) {
        // Mask 6 sets both bits: no attributes, and the toolbar style attribute as the default
        // style.
        this(context, null, 0, 6, null);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0, 4, null);
    }

    // Default-argument form: bit 2 drops attrs, bit 4 uses the toolbar style attribute
    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? R.attr.toolbarStyle : defStyleAttr);
    }
}
