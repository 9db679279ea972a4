/*
 * Stateless helpers used through the INSTANCE singleton: opening a URL in another app, adding an
 * alpha channel to a hex color string, formatting the current time, and applying a font to every
 * text view in a layout tree. No method keeps state between calls.
 */
package com.google.android.ads.consent.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.Preconditions;
import unnamed.StringFormat;
import unnamed.StringUtils;

public final class Utils {
    public static final Utils INSTANCE;

    public final void openBrowser(Context context, String url) {
        try {
            if (context == null) {
                Preconditions.throwNpe();
                throw null;
            }

            // If no app handles the VIEW intent, ActivityNotFoundException is raised, caught and
            // only printed, so the call returns without opening anything.
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * alpha is a fraction where 1.0 is opaque: 0.5 gives round(127.5) = 128, hex "80", so
     * "#FF0000" becomes "#80FF0000". Results below 16 are padded to two digits, e.g. 0.02 gives 5,
     * then "05".
     */
    public final String addAlpha(String originalColor, double alpha) {
        if (originalColor == null) {
            Preconditions.checkParameterIsNotNull("originalColor");
            throw null;
        } else {
            long alphaFixed = Math.round(alpha * (double)255);
            String alphaHex = Long.toHexString(alphaFixed);
            Preconditions.checkExpressionValueIsNotNull(alphaHex, "java.lang.Long.toHexString(alphaFixed)");
            String paddedHex;
            if (alphaHex.length() == 1) {
                paddedHex = "0" + alphaHex;
            } else {
                paddedHex = alphaHex;
            }

            alphaHex = paddedHex;
            return StringUtils.replace$default(originalColor, "#", "#" + alphaHex, false, 4);
        }
    }

    public final String setColorAlpha(String colorCode, int alpha) {
        if (colorCode == null) {
            Preconditions.checkParameterIsNotNull("colorCode");
            throw null;
        } else {
            // alpha is a percentage and is truncated, not rounded: 50 gives 127.5, int 127, hex
            // "7f", so "#FF0000" becomes "#7fFF0000". 5 gives 12, hex "c", which is padded to
            // "#0c".
            double viewAlpha = (double)alpha / (double)100 * (double)255;
            String colorWithoutHash = StringUtils.replace$default(colorCode, "#", "", false, 4);
            StringBuilder str = new StringBuilder(colorWithoutHash);
            String viewHexColor = Integer.toHexString((int)viewAlpha);
            String alphaColor = viewHexColor.length() == 1 ? StringFormat.builderOf("#0").append(Integer.toHexString((int)viewAlpha)).toString() : StringFormat.builderOf("#").append(Integer.toHexString((int)viewAlpha)).toString();
            str.insert(0, alphaColor);
            String result = str.toString();
            Preconditions.checkExpressionValueIsNotNull(result, "str.toString()");
            return result;
        }
    }

    public final String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        Preconditions.checkExpressionValueIsNotNull(c, "Calendar.getInstance()");
        Date currentDate = c.getTime();
        // Day/month/year, then the hour on the 12-hour clock, minutes and seconds, in the default
        // time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss");
        String format = formatter.format(currentDate);
        Preconditions.checkExpressionValueIsNotNull(format, "formatter.format(today)");
        return format;
    }

    /**
     * Walks the view tree depth first, and passes context on to FontUtil without checking it.
     */
    public final void deepChangeFont(final Context context, final ViewGroup parentLayout, final String font) {
        if (parentLayout == null) {
            Preconditions.checkParameterIsNotNull("parentLayout");
            throw null;
        } else if (font == null) {
            Preconditions.checkParameterIsNotNull("font");
            throw null;
        } else {
            int i = 0;

            for (int len = parentLayout.getChildCount(); i < len; ++i) {
                View child = parentLayout.getChildAt(i);
                // Text views and buttons get the font directly; any other ViewGroup is searched
                // recursively, and all remaining views are left alone.
                if (!(child instanceof TextView) && !(child instanceof Button)) {
                    if (child instanceof ViewGroup) {
                        this.deepChangeFont(context, (ViewGroup)child, font);
                    }
                } else {
                    FontUtil.INSTANCE.overrideFonts(context, child, font);
                }
            }

        }
    }

    private Utils() {
    }

    static {
        INSTANCE = new Utils();
    }
}
