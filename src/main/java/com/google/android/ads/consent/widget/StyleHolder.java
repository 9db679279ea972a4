package com.google.android.ads.consent.widget;

/**
 * Applies a held style to a view.
 */
public interface StyleHolder<T> {
    void applyStyle(T view);
}
