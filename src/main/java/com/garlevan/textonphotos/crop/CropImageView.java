/*
 * Displays a bitmap scaled to fit the view through an image matrix and lets touch drags reshape a
 * crop window held in a CropWindowHandler, whose imageRect is kept in bitmap pixels. setCropBitmap
 * must run before anything else works: it builds the window and calls layoutImage, and
 * onSizeChanged calls layoutImage again on every resize to refresh the matrix and its inverse.
 * Touch deltas are mapped through the inverse into bitmap pixels and applied by move or grow,
 * which clamp to the bitmap. Then updateCropRect is called and onDraw shades around
 * cropWindow.cropRect and outlines it.
 */
package com.garlevan.textonphotos.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.garlevan.textonphotos.R;

import unnamed.CropWindowHandler;

/**
 * Shows a bitmap fitted into the view with a crop window over it. The window moves when dragged
 * from inside and grows or shrinks when dragged by an edge, keeping its aspect ratio when fixed.
 */
public class CropImageView extends ImageView {
    /**
     * Smallest width and height, in bitmap pixels, that grow accepts; a resize going below it is
     * undone.
     */
    private static final float MIN_SIZE = 32f;

    public CropWindowHandler cropWindow;
    public Bitmap bitmap;
    private final Matrix imageMatrix = new Matrix();
    /**
     * Maps view-space touch deltas into bitmap pixels; layoutImage recomputes it together with
     * imageMatrix.
     */
    private final Matrix inverse = new Matrix();
    /**
     * Set on each ACTION_DOWN and read by grow's bit tests until the next down.
     */
    private int handle;
    /**
     * The last touch position in view pixels, so each move applies only the step since the
     * previous event.
     */
    private float lastX;
    private float lastY;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX scale type so the matrix set in layoutImage alone decides where the bitmap is
        // drawn.
        setScaleType(ScaleType.MATRIX);
    }

    /**
     * Shows the bitmap with the largest window of the given aspect ratio (width over height)
     * centred on it; a ratio of 0 starts from the whole bitmap and lets the window change shape.
     */
    public void setCropBitmap(Bitmap bitmap, float aspectRatio) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        float width = bitmap.getWidth();
        float height = bitmap.getHeight();
        if (aspectRatio > 0) {
            // For a 4000×3000 bitmap with ratio 1, 1.333 > 1 so width becomes 3000, giving a
            // 3000×3000 window at left 500, top 0. With ratio 2, 1.333 < 2 so height becomes 2000,
            // at left 0, top 500.
            if (width / height > aspectRatio) {
                width = height * aspectRatio;
            } else {
                height = width / aspectRatio;
            }
        }
        float left = (bitmap.getWidth() - width) / 2;
        float top = (bitmap.getHeight() - height) / 2;
        // A new handler on every call, so switching the ratio resets the window.
        cropWindow = new CropWindowHandler(this);
        cropWindow.fixedAspectRatio = aspectRatio > 0;
        // Runs before initialize so imageMatrix holds the current fit. If the view is not yet
        // measured, the matrix stays identity until onSizeChanged lays it out again.
        layoutImage();
        cropWindow.initialize(imageMatrix, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new RectF(left, top, left + width, top + height), false, false);
        cropWindow.borderPaint.setColor(Color.WHITE);
        invalidate();
    }

    /** Drops the bitmap before it is recycled. */
    public void clear() {
        // Also nulls cropWindow, so onDraw and onTouchEvent return early afterwards.
        setImageBitmap(null);
        bitmap = null;
        cropWindow = null;
    }

    private void layoutImage() {
        imageMatrix.reset();
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            // CENTER scales uniformly to fit and centres the bitmap. A 4000×3000 bitmap in a
            // 1000×1000 view scales by 0.25 and is shifted down (1000 − 750) / 2 = 125.
            imageMatrix.setRectToRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        // Inverted on every layout so touch deltas match the scale of the drawn image.
        imageMatrix.invert(inverse);
        setImageMatrix(imageMatrix);
        if (cropWindow != null && cropWindow.imageRect != null) {
            // A copy, so later resets of imageMatrix leave the window's matrix alone until the
            // next layout.
            cropWindow.displayMatrix = new Matrix(imageMatrix);
            cropWindow.updateCropRect();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropWindow == null || cropWindow.cropRect == null) {
            return;
        }
        Rect crop = cropWindow.cropRect;
        canvas.save();
        // The DIFFERENCE clip excludes the crop rect, so the shadow covers only the area outside
        // it. restore drops the clip before the border and handles are drawn.
        canvas.clipRect(crop, Region.Op.DIFFERENCE);
        canvas.drawPaint(cropWindow.shadowPaint);
        canvas.restore();
        canvas.drawRect(crop, cropWindow.borderPaint);
        // One handle at the middle of each side.
        drawHandle(canvas, R.drawable.camera_crop_width, crop.left, crop.centerY());
        drawHandle(canvas, R.drawable.camera_crop_width, crop.right, crop.centerY());
        drawHandle(canvas, R.drawable.camera_crop_height, crop.centerX(), crop.top);
        drawHandle(canvas, R.drawable.camera_crop_height, crop.centerX(), crop.bottom);
    }

    private void drawHandle(Canvas canvas, int drawableId, int x, int y) {
        Drawable drawable = ContextCompat.getDrawable(getContext(), drawableId);
        int halfWidth = drawable.getIntrinsicWidth() / 2;
        int halfHeight = drawable.getIntrinsicHeight() / 2;
        // Bounds are centred on (x, y) using half the drawable's intrinsic size.
        drawable.setBounds(x - halfWidth, y - halfHeight, x + halfWidth, y + halfHeight);
        drawable.draw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before setCropBitmap or after clear, touches are not consumed.
        if (cropWindow == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                handle = cropWindow.getHandleIndex(event.getX(), event.getY());
                // A handle index of 32 starts Move, 1 leaves the window in None, and any other
                // index starts Grow.
                cropWindow.mode = handle == 32 ? CropWindowHandler.CropMode.Move
                        : handle == 1 ? CropWindowHandler.CropMode.None : CropWindowHandler.CropMode.Grow;
                lastX = event.getX();
                lastY = event.getY();
                // Returning true on the down event keeps the rest of the gesture coming to this
                // view.
                return true;
            case MotionEvent.ACTION_MOVE:
                float[] delta = {event.getX() - lastX, event.getY() - lastY};
                // mapVectors applies scale but not translation, as a delta needs. With the 0.25
                // fit above, a 10-pixel drag becomes 40 bitmap pixels.
                inverse.mapVectors(delta);
                lastX = event.getX();
                lastY = event.getY();
                if (cropWindow.mode == CropWindowHandler.CropMode.Move) {
                    move(delta[0], delta[1]);
                } else if (cropWindow.mode == CropWindowHandler.CropMode.Grow) {
                    grow(delta[0], delta[1]);
                }
                cropWindow.updateCropRect();
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the drag; moves do nothing until the next
                // down.
                cropWindow.mode = CropWindowHandler.CropMode.None;
                return true;
        }
    }

    /** Moves the window by the delta in image pixels, as far as the bitmap allows. */
    private void move(float dx, float dy) {
        RectF r = cropWindow.imageRect;
        // Clamps so the window stops at the bitmap's sides. With r.left at 100, a drag of −150
        // becomes −100.
        dx = Math.max(-r.left, Math.min(dx, bitmap.getWidth() - r.right));
        dy = Math.max(-r.top, Math.min(dy, bitmap.getHeight() - r.bottom));
        r.offset(dx, dy);
    }

    /**
     * Drags the touched edge by the delta in image pixels. With a fixed aspect ratio the other
     * sides follow, keeping the window centred across the drag.
     */
    private void grow(float mx, float my) {
        RectF r = cropWindow.imageRect;
        RectF before = new RectF(r);
        // With a fixed ratio the other axis changes by half the delta scaled by the ratio. For
        // ratio 1.5 and mx 30 that is 30 / 1.5 / 2 = 10.
        float ratio = cropWindow.cropAspectRatio;
        boolean fixed = cropWindow.fixedAspectRatio;
        // The bits 2, 4, 8 and 16 are tested in that order, so only the first set one is applied.
        // Each passes its own code (3, 5, 9, 17) and the delta, negated for 4 and 16.
        if ((handle & 2) != 0) {
            cropWindow.resizeCropRect(r, 3, mx, fixed ? mx / ratio / 2 : 0);
        } else if ((handle & 4) != 0) {
            cropWindow.resizeCropRect(r, 5, -mx, fixed ? -mx / ratio / 2 : 0);
        } else if ((handle & 8) != 0) {
            cropWindow.resizeCropRect(r, 9, fixed ? my * ratio / 2 : 0, my);
        } else if ((handle & 16) != 0) {
            cropWindow.resizeCropRect(r, 17, fixed ? -my * ratio / 2 : 0, -my);
        }
        boolean inside = r.left >= 0 && r.top >= 0 && r.right <= bitmap.getWidth() && r.bottom <= bitmap.getHeight();
        // A result outside the bitmap or under MIN_SIZE on either side restores the whole rect
        // from before, so the edge stops instead of being partly applied.
        if (!inside || r.width() < MIN_SIZE || r.height() < MIN_SIZE) {
            r.set(before);
        }
    }
}
