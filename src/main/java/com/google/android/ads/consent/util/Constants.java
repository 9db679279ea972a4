/*
 * Holds two fixed string keys and one shared INSTANCE created when the class loads; it has no
 * other state.
 */
package com.google.android.ads.consent.util;

public final class Constants {
    public static final Constants INSTANCE;

    public static final String extraKeyPublisherId = "extra_key_publisher_id";
    public static final String extraKeyPrivacyUrl = "extra_key_privacy_url";

    static {
        INSTANCE = new Constants();
    }
}
