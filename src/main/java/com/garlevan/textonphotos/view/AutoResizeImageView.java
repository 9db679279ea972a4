/*
 * An image view that resizes its own height so that its width-to-height matches the bitmap it
 * shows. The overridden image and background setters, and each size change, rerun the check. The
 * foreground drawable is used when it is a BitmapDrawable, else the background, and any other
 * drawable type is ignored. The new height is written into the view's layout params and applied
 * through setLayoutParams in a runnable posted 200 ms later.
 */
package com.garlevan.textonphotos.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.ads.consent.util.LogDebug;

public class AutoResizeImageView extends AppCompatImageView {
    public AutoResizeImageView(Context context) {
        super(context);
    }

    public AutoResizeImageView(Context context, AttributeSet atts) {
        super(context, atts);
    }

    public AutoResizeImageView(Context context, AttributeSet atts, int defStyle) {
        super(context, atts, defStyle);
    }

    public final void adjustHeight(int width, int height) {
        Drawable d = getDrawable();
        if (null == d || !(d instanceof BitmapDrawable)) {
            d = getBackground();
        }
        if (height == 0 || null == d || !(d instanceof BitmapDrawable)) {
            return;
        }
        float imageWidth = d.getIntrinsicWidth();
        float imageHeight = d.getIntrinsicHeight();
        // Ratios are compared as truncated integers. A 400 by 300 bitmap gives 1 and a 1000 by 400
        // view gives 2, so they differ and the new height is 300 * 1000 / 400 = 750.
        int aspectRatio = (int) (imageWidth / imageHeight);
        if (aspectRatio != (int) (width / height)) {
            ViewGroup.LayoutParams params = getLayoutParams();
            int newHeight = (int) (imageHeight * width / imageWidth);
            params.height = newHeight;
            LogDebug.d("newHeight::", "" + params.height);
            // Only the posted task calls setLayoutParams, which requests the layout with the
            // changed height.
            postDelayed(new RelayoutTask(params), 200);
            postInvalidate();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        LogDebug.d("OnSizeChanged::", "" + w + " X " + h);
        Drawable d = getDrawable();
        if (null == d || !(d instanceof BitmapDrawable)) {
            d = getBackground();
        }
        if (h != 0 && null != d && d instanceof BitmapDrawable) {
            float imageWidth = d.getIntrinsicWidth();
            float imageHeight = d.getIntrinsicHeight();
            int aspectRatio = (int) (imageWidth / imageHeight);
            if (aspectRatio != (int) (w / h)) {
                ViewGroup.LayoutParams params = getLayoutParams();
                int newHeight = (int) (imageHeight * w / imageWidth);
                params.height = newHeight;
                // Unlike adjustHeight, this applies the params at once and then again in the task
                // posted 200 ms later.
                setLayoutParams(params);
                postDelayed(new DelayedRelayout(params), 200);
            }
        }
    }

    @Override
    public void setBackground(Drawable bg) {
        super.setBackground(bg);
        // Before the first layout the height is 0, so adjustHeight returns at once and
        // onSizeChanged does the resize later.
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable bgd) {
        super.setBackgroundDrawable(bgd);
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        adjustHeight(getWidth(), getHeight());
    }

    @Override
    public void setImageURI(Uri uri) {
        super.setImageURI(uri);
        adjustHeight(getWidth(), getHeight());
    }

    public class RelayoutTask implements Runnable {
        /**
         * Holds the params object it was given, not a copy, so edits made to it before run are
         * applied.
         */
        final ViewGroup.LayoutParams params;

        RelayoutTask(ViewGroup.LayoutParams params) {
            this.params = params;
        }

        public void run() {
            setLayoutParams(params);
        }
    }

    public class DelayedRelayout implements Runnable {
        final ViewGroup.LayoutParams params;

        DelayedRelayout(ViewGroup.LayoutParams params) {
            this.params = params;
        }

        public void run() {
            setLayoutParams(params);
        }
    }
}
