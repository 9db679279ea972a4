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

/**
 * Builder for a bordered background. Setters only store values, and apply builds the drawable, so
 * a later setter call overwrites an earlier one. Radii and padding are in dp.
 */
public final class VectorDrawableShape {
    public Integer radius;
    public final DisplayMetrics displayMetrics;
    public final int[] padding;
    public int radiusBottom;
    public int radiusTop;
    public int[] bgColors;
    public int bgColor;
    public Boolean isMultipleCornerRadius;
    public Boolean isMultipleColors;
    public static final Companion Companion = new Companion(null);

    public static BorderDrawable setupBorderDrawable() {
        return Companion.setupBorderDrawable();
    }

    /**
     * Unit 1 is COMPLEX_UNIT_DIP, and the cast truncates. At density 2.0, 0.3 dp gives 0.6 and
     * becomes 0 px; 0.3 dp reaches 1 px only from a density of about 3.34.
     */
    private final int dimension(float f) {
        return (int) TypedValue.applyDimension(1, f, this.displayMetrics);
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
            gradientDrawable.setColors(this.bgColors);
        } else {
            gradientDrawable.setColor(this.bgColor);
        }
        // Stroke width and color are fixed here and cannot be set through the builder.
        gradientDrawable.setStroke(dimension(0.3f), Color.parseColor("#3B4045"));
        bool = this.isMultipleCornerRadius;
        if (bool == null) {
            Preconditions.throwNpe();
        }
        if (bool.booleanValue()) {
            // The eight values are x/y pairs for top-left, top-right, bottom-right and
            // bottom-left, so radiusTop shapes the top two corners and radiusBottom the bottom
            // two.
            gradientDrawable.setCornerRadii(new float[]{dimension(this.radiusTop), dimension(this.radiusTop), dimension(this.radiusTop), dimension(this.radiusTop), dimension(this.radiusBottom), dimension(this.radiusBottom), dimension(this.radiusBottom), dimension(this.radiusBottom)});
        } else {
            // All corners use radius, so calling cornerRadius(null) and then apply throws here.
            float[] fArr = new float[8];
            Integer num = this.radius;
            if (num == null) {
                Preconditions.throwNpe();
            }
            fArr[0] = dimension(num.intValue());
            num = this.radius;
            if (num == null) {
                Preconditions.throwNpe();
            }
            fArr[1] = dimension(num.intValue());
            num = this.radius;
            if (num == null) {
                Preconditions.throwNpe();
            }
            fArr[2] = dimension(num.intValue());
            num = this.radius;
            if (num == null) {
                Preconditions.throwNpe();
            }
            fArr[3] = dimension(num.intValue());
            num = this.radius;
            if (num == null) {
                Preconditions.throwNpe();
            }
            fArr[4] = dimension(num.intValue());
            num = this.radius;
            if (num == null) {
                Preconditions.throwNpe();
            }
            fArr[5] = dimension(num.intValue());
            num = this.radius;
            if (num == null) {
                Preconditions.throwNpe();
            }
            fArr[6] = dimension(num.intValue());
            num = this.radius;
            if (num == null) {
                Preconditions.throwNpe();
            }
            fArr[7] = dimension(num.intValue());
            gradientDrawable.setCornerRadii(fArr);
        }
        Drawable[] drawableArr = new Drawable[]{gradientDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(drawableArr);
        // LayerDrawable.setPadding exists only from API 23, so on older versions the padding is
        // dropped. The order is left, top, right, bottom.
        if (Build.VERSION.SDK_INT >= 23) {
            layerDrawable.setPadding(dimension(this.padding[0]), dimension(this.padding[1]), dimension(this.padding[2]), dimension(this.padding[3]));
        }
        layerDrawable.setLayerInset(0, 0, 0, 0, 0);
        return layerDrawable;
    }

    /**
     * Each color setter sets isMultipleColors, so whichever of backgroundColor and
     * backgroundColors ran last decides the fill.
     */
    public final VectorDrawableShape backgroundColor(int i) {
        this.bgColor = i;
        this.isMultipleColors = false;
        return this;
    }

    /**
     * The array is stored by reference, so changes made to it before apply show up in the
     * drawable.
     */
    public final VectorDrawableShape backgroundColors(int[] iArr) {
        if (iArr == null) {
            Preconditions.throwNpe();
        }
        this.bgColors = iArr;
        this.isMultipleColors = true;
        return this;
    }

    /**
     * Switches back to a single radius. radiusTop and radiusBottom stay stored but unused until a
     * top or bottom setter runs again.
     */
    public final VectorDrawableShape cornerRadius(Integer num) {
        this.radius = num;
        this.isMultipleCornerRadius = false;
        return this;
    }

    /**
     * Sets only the bottom corners; radiusTop keeps its last value, 0 by default.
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

    public final VectorDrawableShape padding(int i) {
        this.padding[0] = i;
        this.padding[1] = i;
        this.padding[2] = i;
        this.padding[3] = i;
        return this;
    }

    public final VectorDrawableShape padding(int i, int i2, int i3, int i4) {
        this.padding[0] = i;
        this.padding[1] = i2;
        this.padding[2] = i3;
        this.padding[3] = i4;
        return this;
    }

    /**
     * Defaults are an opaque white fill (-1 is 0xFFFFFFFF), zero padding, radius 0, one color and
     * one radius.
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
        this.bgColor = -1;
        this.bgColors = new int[]{-1};
    }

    /**
     * Values here reach GradientDrawable without dp conversion, so stroke width and radius are in
     * raw pixels.
     */
    public static final class BorderDrawable {
        public int backgroundColor;
        public int strokeColor;
        public int strokeWidth;
        public float radius;

        public final BorderDrawable setBachgroundColor(int i) {
            this.backgroundColor = i;
            return this;
        }

        public final BorderDrawable setCornerRadius(float radius) {
            this.radius = radius;
            return this;
        }

        public final BorderDrawable setStroke(int i, int i2) {
            this.strokeWidth = i;
            this.strokeColor = i2;
            return this;
        }

        public final BorderDrawable setStrokeColor(int i) {
            this.strokeColor = i;
            return this;
        }

        public final BorderDrawable setStrokeWidth(int i) {
            this.strokeWidth = i;
            return this;
        }

        public final Drawable apply() {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(this.backgroundColor);
            gradientDrawable.setCornerRadius(this.radius);
            gradientDrawable.setStroke(this.strokeWidth, this.strokeColor);
            return gradientDrawable;
        }

        /**
         * Stroke width defaults to 1 px, and both colors default to 0, which is fully transparent.
         */
        public BorderDrawable() {
            this.strokeWidth = 1;
        }
    }

    public static final class Companion {
        public final BorderDrawable setupBorderDrawable() {
            return new BorderDrawable();
        }

        public final VectorDrawableShape setupShape(Context context) {
            return new VectorDrawableShape(context);
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
