/*
 * The tagged-message methods have empty bodies, so calls to them produce no output; only
 * printStackTrace writes anything, the stack trace of the given exception.
 */
package com.google.android.ads.consent.util;

public final class LogDebug {
    public static  void v(String tag, String log) {
    }

    public static  void e(String tag, String log) {
    }

    public static  void printStackTrace(Exception e) {
        e.printStackTrace();
    }

    public static  void d(String tag, String log) {
    }

    public static  void i(String tag, String log) {
    }

    public static  void w(String tag, String log) {
    }
}
