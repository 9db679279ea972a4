package com.google.android.ads.nativetemplates;

import android.graphics.drawable.ColorDrawable;

/**
 * The look of a native ad template: e is its main background.
 */
public class NativeTemplateStyle {
    public ColorDrawable e;
}
