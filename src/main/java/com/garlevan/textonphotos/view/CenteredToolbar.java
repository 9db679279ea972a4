/*
 * A Toolbar that shows its title in an added TextView, styled with the theme's titleTextAppearance
 * and centred across the whole bar after each layout. The constructor moves any title set during
 * Toolbar's own construction into that view and clears Toolbar's own title.
 */
package com.garlevan.textonphotos.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.garlevan.textonphotos.R;

public final class CenteredToolbar extends Toolbar {
    /**
     * Initialised only after Toolbar's constructor returns, so it is still null while that
     * constructor runs.
     */
    public final TextView titleView = new TextView(getContext());

    public CenteredToolbar(Context context) {
        this(context, null, R.attr.toolbarStyle);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Centres against the full bar width, not the space left by navigation or menu items. For
        // example, a 360 px bar with a 120 px title puts the title at x = 120.
        this.titleView.setX((float) ((this.getWidth() - this.titleView.getWidth()) / 2));
    }

    @Override
    public void setTitle(CharSequence title) {
        // A layout's title comes from Toolbar's constructor, before titleView exists: Toolbar
        // keeps it until the constructor below moves it. Later titles show only in titleView.
        if (this.titleView == null) {
            super.setTitle(title);
            return;
        }
        this.titleView.setText(title);
    }

    public CenteredToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.toolbarStyle);
    }

    public CenteredToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, new int[]{R.attr.titleTextAppearance}, defStyleAttr, 0);

        int resourceId;
        try {
            resourceId = array.getResourceId(0, 0);
        } finally {
            array.recycle();
        }

        // A zero id means no appearance was found, so the TextView keeps its defaults.
        if (resourceId > 0) {
            this.titleView.setTextAppearance(context, resourceId);
        }

        this.addView(this.titleView, new Toolbar.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (getTitle() != null) {
            this.setTitle(getTitle());
            super.setTitle(null);
        }
    }
}
