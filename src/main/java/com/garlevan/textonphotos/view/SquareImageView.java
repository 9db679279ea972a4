/*
 * A square image view: measuring reuses the width constraint for the height, so the view gets as
 * tall as it is wide.
 */
package com.garlevan.textonphotos.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public SquareImageView(final Context context) {
        super(context);
    }

    public SquareImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public SquareImageView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Passing the width spec twice means an exact 300 px width also yields an exact 300 px
        // height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
}
