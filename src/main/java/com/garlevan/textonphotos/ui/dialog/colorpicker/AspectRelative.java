/*
 * A RelativeLayout that forces its measured size to a width-to-height aspect ratio, read from the
 * aspectRatio layout attribute or set in code. onMeasure trims one content dimension and passes
 * exact specs on to RelativeLayout, and setAspectRatio checks a new ratio and asks for a fresh
 * layout.
 */
package com.garlevan.textonphotos.ui.dialog.colorpicker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garlevan.textonphotos.R;

public final class AspectRelative extends RelativeLayout {

    /**
     * Any value not above zero turns the adjustment off. Assigning the field directly skips the
     * requestLayout that setAspectRatio makes.
     */
    public double aspectRatio = -1.0D;

    // Shrinks one content dimension so that width / height matches the aspect ratio.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (aspectRatio > 0.0D) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int horizontalPadding = getPaddingLeft() + getPaddingRight();
            int contentWidth = width - horizontalPadding;
            int verticalPadding = getPaddingTop() + getPaddingBottom();
            int contentHeight = height - verticalPadding;
            double ratio = aspectRatio;
            double currentRatio = (double) contentWidth / (double) contentHeight;
            // Example with no padding, ratio 1.5 and a 300 by 300 spec: currentRatio is 1 and
            // deviation 0.5, so the height drops to 200. With ratio 0.5 the deviation is -0.5 and
            // the width drops to 150.
            double deviation = ratio / currentRatio - 1.0D;
            // Differences under 1% are left alone. A 0 by 0 spec gives NaN, which fails this test
            // and skips the change.
            boolean needsAdjust = Math.abs(deviation) >= 0.01D;
            if (needsAdjust) {
                if (deviation > 0) {
                    contentHeight = (int) (contentWidth / aspectRatio);
                } else {
                    contentWidth = (int) ((double) contentHeight * aspectRatio);
                }
                // EXACTLY gives the children a fixed size.
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(contentWidth + horizontalPadding, MeasureSpec.EXACTLY);
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(contentHeight + verticalPadding, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public final void setAspectRatio(double ratio) {
        // Rejects negatives and NaN. Zero is accepted and turns the adjustment off.
        if (!(ratio >= 0.0D)) {
            throw new IllegalArgumentException("Failed requirement.");
        } else {
            if (this.aspectRatio != ratio) {
                this.aspectRatio = ratio;
                this.requestLayout();
            }

        }
    }

    public AspectRelative(Context context) {
        this(context, null);
    }

    public AspectRelative(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioLayout);
        // -1 is kept when the attribute is absent.
        this.aspectRatio = typedArray.getFloat(R.styleable.AspectRatioLayout_aspectRatio, (float) this.aspectRatio);
        typedArray.recycle();
    }
}
