/*
 * Fluent builder for rounded, stroked background drawables whose sizes are given in dp. Setter
 * methods record a fill (one color or a gradient), corner radii (one value or separate top and
 * bottom values) and padding in shared fields, and apply() reads those fields to produce a padded
 * LayerDrawable. Each apply() call builds a new drawable, so later setter calls affect only later
 * results. The nested BorderDrawable builder is independent and takes pixel values unconverted,
 * and Companion supplies factory methods for both builders.
 */
package com.google.android.ads.consent.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Preconditions;

public final class VectorDrawableShape {
    /**
     * Uniform corner radius in dp, read only while isMultipleCornerRadius is false.
     */
    public Integer radius;
    public final DisplayMetrics displayMetrics;
    /**
     * Padding in dp, indexed left, top, right, bottom; the array always has four entries.
     */
    public final int[] padding;
    /**
     * Top and bottom radii in dp, read only while isMultipleCornerRadius is true; each stays 0
     * until its own setter runs.
     */
    public int radiusBottom;
    public int radiusTop;
    public int[] bgColors;
    public int bgColor;
    /**
     * Mode flags: whichever setter ran last decides which group of fields apply() reads.
     */
    public Boolean isMultipleCornerRadius;
    public Boolean isMultipleColors;
    public static final Companion Companion = new Companion(null);

    public static BorderDrawable setupBorderDrawable() {
        return Companion.setupBorderDrawable();
    }

    /**
     * The cast truncates. At density 2.0, 0.3 dp gives 0.6 and becomes 0 px; 0.3 dp reaches 1 px
     * only from a density of about 3.34.
     */
    private final int dimension(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.displayMetrics);
    }

    public final Drawable apply() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Type 0 is a linear gradient, which follows the orientation below.
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
        gradientDrawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
        Boolean bool = this.isMultipleColors;
        if (bool == null) {
            Preconditions.throwNpe();
        }
        if (bool.booleanValue()) {
            // Colors run from the right edge to the left, so with {red, blue} red sits at the
            // right edge.
            gradientDrawable.setColors(this.bgColors);
        } else {
            gradientDrawable.setColor(this.bgColor);
        }
        gradientDrawable.setStroke(dimension(0.3f), Color.parseColor("#3B4045"));
        bool = this.isMultipleCornerRadius;
        if (bool == null) {
            Preconditions.throwNpe();
        }
        if (bool.booleanValue()) {
            // The radii array holds x,y pairs for top-left, top-right, bottom-right and
            // bottom-left, so the first four entries round the top corners and the last four the
            // bottom ones. With only cornerRadiusTop(8) at density 2.0, the top corners get 16 px
            // and the bottom corners 0.
            gradientDrawable.setCornerRadii(new float[]{dimension(this.radiusTop), dimension(this.radiusTop), dimension(this.radiusTop), dimension(this.radiusTop), dimension(this.radiusBottom), dimension(this.radiusBottom), dimension(this.radiusBottom), dimension(this.radiusBottom)});
        } else {
            Integer num = this.radius;
            if (num == null) {
                Preconditions.throwNpe();
            }
            // The int dp value converts with truncation: radius 5 at density 1.5 gives 7.5, stored
            // as 7 px.
            float corner = dimension(num.intValue());
            gradientDrawable.setCornerRadii(new float[]{corner, corner, corner, corner, corner, corner, corner, corner});
        }
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable});
        // LayerDrawable.setPadding exists only from API 23, so on older devices the padding fields
        // have no effect.
        if (Build.VERSION.SDK_INT >= 23) {
            layerDrawable.setPadding(dimension(this.padding[0]), dimension(this.padding[1]), dimension(this.padding[2]), dimension(this.padding[3]));
        }
        // Zero insets keep the single layer filling the whole bounds.
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        return layerDrawable;
    }

    /**
     * Switches to single-color mode; a color array set earlier is kept but ignored.
     */
    public final VectorDrawableShape backgroundColor(int color) {
        this.bgColor = color;
        this.isMultipleColors = false;
        return this;
    }

    /**
     * Switches to gradient mode. The array is stored by reference, so later changes by the caller
     * show up in the next apply().
     */
    public final VectorDrawableShape backgroundColors(int[] colors) {
        if (colors == null) {
            Preconditions.throwNpe();
        }
        this.bgColors = colors;
        this.isMultipleColors = true;
        return this;
    }

    /**
     * A null radius is accepted here but reaches the null check in apply() if uniform mode is
     * still selected at that point.
     */
    public final VectorDrawableShape cornerRadius(Integer radius) {
        this.radius = radius;
        this.isMultipleCornerRadius = false;
        return this;
    }

    /**
     * Only the bottom edge changes; the top radius keeps its earlier value or 0.
     */
    public final VectorDrawableShape cornerRadiusBottom(Integer cornerRadiusBottom) {
        this.isMultipleCornerRadius = true;
        if (cornerRadiusBottom == null) {
            Preconditions.throwNpe();
        }
        this.radiusBottom = cornerRadiusBottom.intValue();
        return this;
    }

    public final VectorDrawableShape cornerRadiusTop(Integer cornerRadiusTop) {
        this.isMultipleCornerRadius = true;
        if (cornerRadiusTop == null) {
            Preconditions.throwNpe();
        }
        this.radiusTop = cornerRadiusTop.intValue();
        return this;
    }

    /**
     * Uses the same dp value for all four sides.
     */
    public final VectorDrawableShape padding(int padding) {
        this.padding[0] = padding;
        this.padding[1] = padding;
        this.padding[2] = padding;
        this.padding[3] = padding;
        return this;
    }

    public final VectorDrawableShape padding(int left, int top, int right, int bottom) {
        this.padding[0] = left;
        this.padding[1] = top;
        this.padding[2] = right;
        this.padding[3] = bottom;
        return this;
    }

    /**
     * Defaults are an opaque white fill, zero padding, radius 0, one color and one radius.
     */
    public VectorDrawableShape(Context context) {
        if (context == null) {
            Preconditions.throwNpe();
        }
        Resources resources = context.getResources();
        Preconditions.checkNotNullExpressionValue(resources, "context!!.resources");
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Preconditions.checkNotNullExpressionValue(displayMetrics, "context!!.resources.displayMetrics");
        this.displayMetrics = displayMetrics;
        this.padding = new int[4];
        this.radius = Integer.valueOf(0);
        this.isMultipleCornerRadius = false;
        this.isMultipleColors = false;
        this.bgColor = Color.WHITE;
        this.bgColors = new int[]{Color.WHITE};
    }

    /**
     * Builder for a plain rounded border whose width and radius are in pixels, not dp. Defaults
     * are color 0 (fully transparent), radius 0 and a 1 px stroke.
     */
    public static final class BorderDrawable {
        public int backgroundColor;
        public int strokeColor;
        public int strokeWidth;
        public float radius;

        public final BorderDrawable setBackgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public final BorderDrawable setCornerRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public final BorderDrawable setStroke(int width, int color) {
            this.strokeWidth = width;
            this.strokeColor = color;
            return this;
        }

        public final BorderDrawable setStrokeColor(int color) {
            this.strokeColor = color;
            return this;
        }

        public final BorderDrawable setStrokeWidth(int width) {
            this.strokeWidth = width;
            return this;
        }

        /**
         * Unlike the outer apply(), this returns the GradientDrawable directly, with no layer or
         * padding.
         */
        public final Drawable apply() {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(this.backgroundColor);
            gradientDrawable.setCornerRadius(this.radius);
            gradientDrawable.setStroke(this.strokeWidth, this.strokeColor);
            return gradientDrawable;
        }

        public BorderDrawable() {
            this.strokeWidth = 1;
        }
    }

    /**
     * Factory holder: setupShape is reachable only through the Companion instance, while
     * setupBorderDrawable also has a static shortcut on the outer class.
     */
    public static final class Companion {
        public final BorderDrawable setupBorderDrawable() {
            return new BorderDrawable();
        }

        public final VectorDrawableShape setupShape(Context context) {
            return new VectorDrawableShape(context);
        }

        public Companion() {
        }

        /**
         * The marker argument is unused; this only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
