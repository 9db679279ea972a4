/*
 * Stand-in for AvatarView (xyz.schwaab.avvylib, not served here): a round image with a border of
 * arches that turn while it is animating.
 */
package xyz.schwaab.avvylib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Draws the image clipped to an oval inset by borderThickness plus distanceToBorder, then, when
 * the border is thicker than zero, strokes numberOfArches arcs spaced evenly round the edge,
 * alternating the two highlight colours and sharing totalArchesDegreeArea between them; while
 * animating, each draw turns the arcs 6 degrees and asks for another frame.
 */
public class AvatarView extends AppCompatImageView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path clip = new Path();
    private boolean animating;
    private int borderThickness;
    private int highlightBorderColor;
    private int highlightBorderColorEnd;
    private int distanceToBorder;
    private int numberOfArches = 1;
    private float totalArchesDegreeArea = 360f;
    private float rotation;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
        invalidate();
    }

    public boolean getAnimating() {
        return animating;
    }

    public void setBorderThickness(int borderThickness) {
        this.borderThickness = borderThickness;
        invalidate();
    }

    public int getBorderThickness() {
        return borderThickness;
    }

    public void setHighlightBorderColor(int color) {
        this.highlightBorderColor = color;
        invalidate();
    }

    public int getHighlightBorderColor() {
        return highlightBorderColor;
    }

    public void setHighlightBorderColorEnd(int color) {
        this.highlightBorderColorEnd = color;
        invalidate();
    }

    public int getHighlightBorderColorEnd() {
        return highlightBorderColorEnd;
    }

    public void setDistanceToBorder(int distanceToBorder) {
        this.distanceToBorder = distanceToBorder;
        invalidate();
    }

    public int getDistanceToBorder() {
        return distanceToBorder;
    }

    public void setNumberOfArches(int numberOfArches) {
        this.numberOfArches = Math.max(1, numberOfArches);
        invalidate();
    }

    public int getNumberOfArches() {
        return numberOfArches;
    }

    public void setTotalArchesDegreeArea(float totalArchesDegreeArea) {
        this.totalArchesDegreeArea = totalArchesDegreeArea;
        invalidate();
    }

    public float getTotalArchesDegreeArea() {
        return totalArchesDegreeArea;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = borderThickness + distanceToBorder;
        clip.reset();
        clip.addOval(new RectF(inset, inset, getWidth() - inset, getHeight() - inset), Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
        if (borderThickness > 0) {
            float half = borderThickness / 2f;
            RectF ring = new RectF(half, half, getWidth() - half, getHeight() - half);
            paint.setStrokeWidth(borderThickness);
            float sweep = totalArchesDegreeArea / numberOfArches;
            float step = 360f / numberOfArches;
            for (int i = 0; i < numberOfArches; i++) {
                paint.setColor(i % 2 == 0 ? highlightBorderColor : highlightBorderColorEnd);
                canvas.drawArc(ring, rotation + i * step, sweep, false, paint);
            }
        }
        if (animating) {
            rotation = (rotation + 6) % 360;
            postInvalidateOnAnimation();
        }
    }
}
