/*
 * Walks a view tree depth-first and applies one font, text color or text size to each TextView it
 * reaches. Each method recurses into the children of a ViewGroup and changes a TextView directly;
 * other views are left as they are. Any Exception is caught and dropped, so a failure partway
 * through leaves the earlier views changed and the later ones untouched.
 */
package com.google.android.ads.consent.util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.Preconditions;

public final class FontUtil {

    public static final FontUtil INSTANCE;


    /**
     * The font is loaded from the app's assets once for each TextView reached, so a tree with ten
     * TextViews loads it ten times. A path that cannot be loaded raises inside the try and stops
     * the walk.
     */
    public final void overrideFonts(Context context, View view, String path) {
        if (view == null) {
            Preconditions.throwParameterIsNull("v");
            throw null;
        } else if (path == null) {
            Preconditions.throwParameterIsNull("path");
            throw null;
        }

        try {
            // ViewGroup is tested first, so a view that is a ViewGroup is never styled itself,
            // only its descendants.
            if (view instanceof ViewGroup) {
                int length = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < length; i++) {
                    View v = ((ViewGroup) view).getChildAt(i);
                    Preconditions.checkExpressionNotNull(v, "v.getChildAt(i)");
                    overrideFonts(context, v, path);
                }
            } else if (view instanceof TextView) {
                TextView textView = ((TextView) view);
                if (context != null) {
                    textView.setTypeface(Typeface.createFromAsset(context.getAssets(), path));
                } else {
                    Preconditions.throwNpe();
                    throw null;
                }
            }
        } catch (Exception e) {
            // Do nothing
        }

    }

    /**
     * Walks the tree the same way as overrideFonts but applies the color with setTextColor, so any
     * color state list set on a TextView is replaced by this single color.
     */
    public final void overrideColors(Context context, final View view, int color) {
        if (view == null) {
            Preconditions.throwParameterIsNull("v");
            throw null;
        }

        try {
            if (view instanceof ViewGroup) {
                int length = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < length; i++) {
                    View v = ((ViewGroup) view).getChildAt(i);
                    Preconditions.checkExpressionNotNull(v, "v.getChildAt(i)");
                    overrideColors(context, v, color);
                }
            } else if (view instanceof TextView) {
               TextView textView = ((TextView) view);
                textView.setTextColor(color);
            }
        } catch (Exception e) {
            // Do nothing
        }

    }

    /**
     * TextView.setTextSize(float) reads the value as scaled pixels, so 14.0F gives 14sp.
     */
    public final void overrideSizes(Context context, View view, float size) {
        if (view == null) {
            Preconditions.throwParameterIsNull("v");
            throw null;
        }

        try {
            if (view instanceof ViewGroup) {
                int length = ((ViewGroup) view).getChildCount();
                for (int i = 0; i < length; i++) {
                    View v = ((ViewGroup) view).getChildAt(i);
                    Preconditions.checkExpressionNotNull(v, "v.getChildAt(i)");
                    overrideSizes(context, v, size);
                }
            } else if (view instanceof TextView) {
               TextView textView = ((TextView) view);
                textView.setTextSize(size);
            }
        } catch (Exception e) {
            // Do nothing
        }

    }

    static {
        INSTANCE = new FontUtil();
    }
}
