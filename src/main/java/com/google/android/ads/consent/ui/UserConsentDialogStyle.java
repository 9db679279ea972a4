/*
 * Holds the look of a consent dialog: colors, the texts of three buttons, corner radii, text
 * sizes, an icon flag and font asset paths. The constructor fills in defaults from fixed colors
 * and string resources. The top bar and the buttons each keep a single color and a color array
 * side by side, and a flag records which of the two was set last. Several accessors are named
 * differently from the fields they touch, so the field each one reads or writes is the reliable
 * guide when changing them.
 */
package com.google.android.ads.consent.ui;

import android.content.Context;
import android.graphics.Color;

import com.google.android.ads.consent.R;

import unnamed.Preconditions;

public final class UserConsentDialogStyle {

    /**
     * Written together with dialogImgBackColor by setTopBarTextColor, so the two stay equal unless
     * a field is assigned directly.
     */
    public int dialogTitleColor;
    public int dialogImgBackColor;
    public int dialogTextColor;
    public int dialogBackgroundColor;
    public int topOfDialogBackgroundColor;
    /**
     * Stays null until setTopBarBackgroundColors runs; the constructor never fills it.
     */
    public int topOfDialogBackgroundColors[];
    public int dialogLinksColor;
    public String btnPersonalizedIAgreeText;
    public String btnNonPersonalizedDisagreeText;
    public String btnNonPersonalizedAgreeText;
    public int btnBackgroundColor;
    /**
     * Stays null until setButtonBackgroundColors runs, so code that reads it must check
     * btnMultipleColors first.
     */
    public int[] btnBackgroundColors;
    /**
     * Neither radius is set by the constructor, so both keep the Java default of zero until a
     * setter changes them.
     */
    public int cornerRadius;
    public int btnCornerRadius;
    public int btnTextColor;

    public int privacyTextColor;
    public int accentColor;

    public float bodyTextSize;
    public float topBarTitleSize;
    public float privacyTextSize;


    /**
     * All three flags start false, so the single-color values apply until an array setter runs.
     */
    public boolean displayIcon;
    public boolean multipleColors;
    public boolean btnMultipleColors;

    public String topOfDialogTitleFontPath;
    public String dialogContentFontPath;
    public String privacyTextFont;


    public final int getTopBarTitleColor() {
        return this.dialogTitleColor;
    }

    /**
     * One value sets both the title color and the color that getButtonBackColor returns; that
     * second color has no setter of its own.
     */
    public final void setTopBarTextColor(int value) {
        this.dialogTitleColor = value;
        this.dialogImgBackColor = value;
    }

    public final int getButtonBackColor() {
        return this.dialogImgBackColor;
    }

    public final int getBodyTextColor() {
        return this.dialogTextColor;
    }

    public final void setBodyTextColor(int value) {
        this.dialogTextColor = value;
    }

    public final int getBackgroundColor() {
        return this.dialogBackgroundColor;
    }

    public final void setBackgroundColor(int value) {
        this.dialogBackgroundColor = value;
    }

    public final int getTopBarBackgroundColor() {
        return this.topOfDialogBackgroundColor;
    }

    /**
     * Clears multipleColors but keeps any earlier array. For example,
     * setTopBarBackgroundColors({a, b}) followed by setTopBarBackgroundColor(c) leaves {a, b}
     * stored with the flag false, so the flag alone tells which value is current.
     */
    public final void setTopBarBackgroundColor(int value) {
        this.topOfDialogBackgroundColor = value;
        this.multipleColors = false;
    }

    public final boolean isMultipleColors() {
        return this.multipleColors;
    }

    public final int[] getTopBarBackgroundColors() {
        return this.topOfDialogBackgroundColors;
    }

    /**
     * A null array is rejected before either field changes, so the flag is never set to true
     * without an array behind it.
     */
    public final void setTopBarBackgroundColors(int[] value) {
        if (value != null) {
            this.topOfDialogBackgroundColors = value;
            this.multipleColors = true;
        } else {
            Preconditions.throwParameterIsNull("colors");
            throw null;
        }
    }

    public final int getLinksColor() {
        return this.dialogLinksColor;
    }

    public final void setLinksColor(int value) {
        this.dialogLinksColor = value;
    }

    public final String getButtonPersonalizedIAgreeText() {
        return this.btnPersonalizedIAgreeText;
    }

    public final void setButtonPersonalizedIAgreeText(String value) {
        if (value != null) {
            this.btnPersonalizedIAgreeText = value;
        } else {
            Preconditions.throwParameterIsNull("text");
            throw null;
        }
    }

    public final String getButtonPersonalizedDisagreeText() {
        return this.btnNonPersonalizedDisagreeText;
    }

    /**
     * Writes btnNonPersonalizedDisagreeText, whose default comes from the disagree string
     * resource.
     */
    public final void setButtonPersonalizedDisagreeText(String value) {
        if (value != null) {
            this.btnNonPersonalizedDisagreeText = value;
        } else {
            Preconditions.throwParameterIsNull("text");
            throw null;
        }
    }

    public final String getButtonPersonalizedAgreeText() {
        return this.btnNonPersonalizedAgreeText;
    }

    /**
     * Writes btnNonPersonalizedAgreeText, whose default comes from the non-personalized agree
     * string resource.
     */
    public final void setButtonPersonalizedAgreeText(String value) {
        if (value != null) {
            this.btnNonPersonalizedAgreeText = value;
        } else {
            Preconditions.throwParameterIsNull("text");
            throw null;
        }
    }

    public final int getButtonBackgroundColor() {
        return this.btnBackgroundColor;
    }

    /**
     * Mirrors setTopBarBackgroundColor: it clears btnMultipleColors and leaves any stored button
     * array in place.
     */
    public final void setButtonBackgroundColor(int value) {
        this.btnBackgroundColor = value;
        this.btnMultipleColors = false;
    }

    public final int[] getButtonBackgroundColors() {
        return this.btnBackgroundColors;
    }

    /**
     * Sets the array and the flag together. A null array fails before either field changes.
     */
    public final void setButtonBackgroundColors(int[] value) {
        if (value != null) {
            this.btnBackgroundColors = value;
            this.btnMultipleColors = true;
        } else {
            Preconditions.throwParameterIsNull("colors");
            throw null;
        }
    }

    public final boolean isButtonMultipleColors() {
        return this.btnMultipleColors;
    }

    public final int getButtonCornerRadius() {
        return this.btnCornerRadius;
    }

    public final void setButtonCornerRadius(int value) {
        this.btnCornerRadius = value;
    }

    public final int getAllCornerRadius() {
        return this.cornerRadius;
    }

    /**
     * Writes cornerRadius only; the button radius is a separate field with its own setter.
     */
    public final void setAllCornerRadius(int value) {
        this.cornerRadius = value;
    }

    public final int getButtonTextColor() {
        return this.btnTextColor;
    }

    public final void setButtonTextColor(int value) {
        this.btnTextColor = value;
    }

    public final int getPrivacyTextColor() {
        return this.privacyTextColor;
    }

    public final void setPrivacyTextColor(int value) {
        this.privacyTextColor = value;
    }

    public final int getAccentColor() {
        return this.accentColor;
    }

    public final void setAccentColor(int value) {
        this.accentColor = value;
    }

    public final float getBodyTextSize() {
        return this.bodyTextSize;
    }

    public final void setBodyTextSize(float value) {
        this.bodyTextSize = value;
    }

    public final float getTopBarTitleSize() {
        return this.topBarTitleSize;
    }

    /**
     * Writes topBarTitleSize, the same field that getTopBarTitleSize returns.
     */
    public final void setTopBarTextSize(float value) {
        this.topBarTitleSize = value;
    }

    public final float getPrivacyTextSize() {
        return this.privacyTextSize;
    }

    public final void setPrivacyTextSize(float value) {
        this.privacyTextSize = value;
    }

    public final boolean isTopBarDisplayIcon() {
        return this.displayIcon;
    }

    public final void setTopBarDisplayIcon(boolean value) {
        this.displayIcon = value;
    }

    public final String getTopBarTitleFont() {
        return this.topOfDialogTitleFontPath;
    }

    /**
     * Stores the path as given; nothing here checks that a font exists at that path.
     */
    public final void setTopBarTextFont(String path) {
        if (path != null) {
            this.topOfDialogTitleFontPath = path;
        } else {
            Preconditions.throwParameterIsNull("path");
            throw null;
        }
    }

    public final String getBodyTextFont() {
        return this.dialogContentFontPath;
    }

    public final void setBodyTextFont(String path) {
        if (path != null) {
            this.dialogContentFontPath = path;
        } else {
            Preconditions.throwParameterIsNull("path");
            throw null;
        }
    }

    public final String getPrivacyTextFont() {
        return this.privacyTextFont;
    }

    public final void setPrivacyTextFont(String path) {
        if (path != null) {
            this.privacyTextFont = path;
        } else {
            Preconditions.throwParameterIsNull("path");
            throw null;
        }
    }

    /**
     * Context is required. Each of the three resource lookups checks it first, so a null context
     * throws at the first lookup, after the colors are set and before any button text is set.
     */
    public UserConsentDialogStyle(Context context) {

        String string;
        String string2;
        String string3;

        // Opaque white is used for the title, its image backing and the background.
        this.dialogTitleColor = Color.WHITE;
        this.dialogImgBackColor = Color.WHITE;
        // Color.parseColor reads the "#RRGGBB" form as an opaque ARGB int and throws
        // IllegalArgumentException if the string is malformed.
        this.dialogTextColor = Color.parseColor("#45494A");
        this.dialogBackgroundColor = Color.WHITE;
        this.topOfDialogBackgroundColor = Color.parseColor("#293441");
        this.dialogLinksColor = Color.parseColor("#2781D2");
        if (context != null) {
            // Button texts come from the app's string resources, so they follow the device locale
            // when the object is built and do not change later without a setter call.
            string = context.getResources().getString(R.string.consent_eu_consent_personalized_agree);
            Preconditions.checkExpressionNotNull(string, "context!!.resources.getS…nsent_personalized_agree)");
        } else {
            Preconditions.throwNpe();
            throw null;
        }
        this.btnPersonalizedIAgreeText = string;
        if (context != null) {
            string2 = context.getResources().getString(R.string.consent_btn_eu_consent_disagree);
            Preconditions.checkExpressionNotNull(string2, "context!!.resources.getS…_btn_eu_consent_disagree)");
        } else {
            Preconditions.throwNpe();
            throw null;
        }
        this.btnNonPersonalizedDisagreeText = string2;
        if (context != null) {
            string3 = context.getResources().getString(R.string.consent_eu_consent_non_personalized_agree);
            Preconditions.checkExpressionNotNull(string3, "context!!.resources.getS…t_non_personalized_agree)");
        } else {
            Preconditions.throwNpe();
            throw null;
        }
        this.btnNonPersonalizedAgreeText = string3;
        this.btnBackgroundColor = Color.parseColor("#0cc90c");
        this.btnTextColor = Color.WHITE;
        this.privacyTextColor = Color.BLUE;
        this.accentColor = Color.RED;
        // Sizes are stored as plain floats with no unit conversion here.
        this.bodyTextSize = 14.0F;
        this.topBarTitleSize = 16.0F;
        this.privacyTextSize = 14.0F;
        // All three font paths start as empty strings and change only through the path setters,
        // which reject null.
        this.topOfDialogTitleFontPath = "";
        this.dialogContentFontPath = "";
        this.privacyTextFont = "";
    }
}
