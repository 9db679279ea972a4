/*
 * A vertical colour bar that the user touches to pick a colour and, by horizontal position, a
 * size. onSizeChanged fills colors with one entry per pixel row of the content height. draw paints
 * each entry as a one-pixel line across a bar barWidth wide, at the left edge, or at the right in
 * right-to-left locales. onTouchEvent maps the touched row back to that array and the touch x to a
 * size, then reports the colour through ColorChangeListener, with the size read from getSize.
 */
package com.garlevan.textonphotos.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.garlevan.textonphotos.R;
import com.google.android.ads.consent.util.LogDebug;

public class ColorPickerView extends View {

    public int[] colors;

    public final Paint paint = new Paint();

    public int size;

    public int barWidth;

    /**
     * size runs from minOffset toward maxOffset as the touch x moves across the full view width.
     */
    public int maxOffset;

    public int minOffset;

    public int stripLength;

    public ColorChangeListener listener;

    public void setListener(ColorChangeListener listener) {
        this.listener = listener;
    }

    public interface ColorChangeListener {
        /**
         * Every touch event passed on is tagged MOVE, except ACTION_UP, which is END.
         */
        int GESTURE_MOVE = 0;
        int GESTURE_END = 1;

        void onColorChange(int color, int gesture);
    }

    public int selectedColor =  Color.RED;

    public ColorPickerView(Context context) {
        super(context);
        init(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public ColorPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ColorPicker);
            // Each defaults to 1 px. Without attrs all three stay 0.
            barWidth = (int)typedArray.getDimension(R.styleable.ColorPicker_barWidth, 1);
            minOffset = (int)typedArray.getDimension(R.styleable.ColorPicker_minOffset, 1);
            maxOffset = (int)typedArray.getDimension(R.styleable.ColorPicker_maxOffset, 1);
            // The size starts at the low end of its range.
            size = minOffset;
            typedArray.recycle();
        }
    }

    // True when the colour bar is placed at the right edge.
    public final boolean isRtl() {
        // API 17 and up ask the locale for its direction. Older versions, or a left-to-right
        // answer, fall back to matching the language codes below.
        if (Build.VERSION.SDK_INT >= 17
                && TextUtils.getLayoutDirectionFromLocale(getResources().getConfiguration().locale) == View.LAYOUT_DIRECTION_RTL) {
            return true;
        }
        String language = getResources().getConfiguration().locale.getLanguage();
        return "ar".equals(language) || "fa".equals(language) || "iw".equals(language) || "he".equals(language);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        int top = this.getPaddingTop();
        int left;
        int right;
        if (this.isRtl()) {
            right = getWidth() - this.getPaddingRight();
            left = right - this.barWidth;
        } else {
            left = this.getPaddingLeft();
            right = left + this.barWidth;
        }

        int drawingHeight = this.colors == null ? 0 : this.colors.length;
        // Rows past the content height are not drawn, and nothing is drawn before the first
        // onSizeChanged.
        int length = Math.min(drawingHeight, this.getHeight() - top - this.getPaddingBottom());

        int y;
        for(y = 0; y < length; ++y) {
            this.paint.setColor(this.colors[y]);
            // Row y of the array is drawn at y + paddingTop, the same offset onTouchEvent
            // subtracts, so the touched row matches the colour under the finger.
            canvas.drawLine((float)left, (float)(y + top), (float)right, (float)(y + top), this.paint);
        }

        paint.setColor(Color.parseColor("#ffffff"));

    }

    public int getColor() {
        return this.selectedColor;
    }

    public int getSize() {
        return this.size;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.stripLength = h - this.getPaddingTop() - this.getPaddingBottom();
        if (this.colors == null || this.colors.length < h) {
            this.colors = new int[this.stripLength];
        }

        // greys
        int grey = this.stripLength / 10;
        // The first tenth runs from black toward white. With stripLength 500, grey is 50 and row
        // 25 gets 255 * 25 / 50 = 127. Under ten rows this band and the next are empty and the
        // loops never divide.
        for (int i = 0; i < grey; i += 1) {
            int c = (255 * i) / grey;
            colors[i] = 0xff000000 | (c << 16) | (c << 8) | c;
        }

        // saturation
        int saturationStripLength = this.stripLength / 10;
        float[] colorHSV = new float[3];
        colorHSV[0] = 0f;
        colorHSV[2] = 1f;
        // At hue 0 and full value, saturation rising from 0 turns white into red.
        for (int i = 0; i < saturationStripLength; i += 1) {
            colorHSV[1] = i * 1f / saturationStripLength;
            colors[grey + i] = Color.HSVToColor(colorHSV);
        }

        // The rest sweeps the hue from 0 toward 360. For stripLength 500 that is 400 rows, and row
        // 300, index 200, gets hue 180, cyan.
        int colorStripLength = this.stripLength - saturationStripLength - grey;

        // hues
        colorHSV[1] = 1f;
        colorHSV[2] = 1f;
        for (int i = 0; i < colorStripLength; i += 1) {
            colorHSV[0] = 360 * i * 1f / colorStripLength;
            colors[grey + saturationStripLength + i] = Color.HSVToColor(colorHSV);
        }

        LogDebug.d("COlors::", colors.length + "");

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int actionMasked = event.getActionMasked();

        // Returning false leaves multi-finger events unhandled.
        if (event.getPointerCount() > 1) {
            // More than one finger
            return false;
        }

        if (actionMasked == MotionEvent.ACTION_POINTER_DOWN || actionMasked == MotionEvent.ACTION_DOWN) {
            // A press more than two bar widths in from the padded edge where the bar starts
            // returns false, so the view does not take the rest of that gesture.
            if ((event.getX() < (this.getWidth() - this.getPaddingRight() - this.barWidth * 2)) && isRtl()) {
                return false;
            }

            if (event.getX() > (this.getPaddingLeft() + this.barWidth * 2) && !isRtl()) {
                return false;
            }
        }

        if ((actionMasked == MotionEvent.ACTION_DOWN
                || actionMasked == MotionEvent.ACTION_UP
                || actionMasked == MotionEvent.ACTION_MOVE
                || actionMasked == MotionEvent.ACTION_POINTER_DOWN
                || actionMasked == MotionEvent.ACTION_POINTER_UP)
                && this.listener != null) {
            int y = (int) event.getY() - getPaddingTop();
            // A row outside the strip keeps the previous colour but still updates the size.
            if (y >= 0 && y < this.stripLength) {
                this.selectedColor = this.colors[y];
            }


            int barLength = maxOffset - minOffset;

            int x = (int)event.getX();
            if (isRtl()) {
                x = getWidth() - x;
            }

            // Example: minOffset 10, maxOffset 50, width 200 and touch x 100 give 10 + 40 * 100 /
            // 200 = 30. In right-to-left layouts x is measured from the right edge.
            size = minOffset +  (barLength * x / getWidth());

            if (this.listener != null) {
                listener.onColorChange(selectedColor, actionMasked == MotionEvent.ACTION_UP
                        ? ColorChangeListener.GESTURE_END : ColorChangeListener.GESTURE_MOVE);
            }
        }

        // Reached even without a listener, so any single-finger event near the bar is consumed.
        invalidate();
        return true;
    }

}
