/*
 * Forwards each call straight to android.util.Log, with no level check of its own. Tag and message
 * pass through String.valueOf, so a null arrives in logcat as the text "null" rather than as null.
 */
package com.alipay.pushsdk.util;

import android.util.Log;

/**
 * Push log: each level writes to logcat under the caller's tag.
 */
public final class PushLogUtils {

    private PushLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public static void w(String tag, Throwable tr) {
        Log.w(String.valueOf(tag), tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        Log.w(String.valueOf(tag), String.valueOf(msg), tr);
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    /**
     * Log.e has no tag-and-throwable overload, so an empty message goes before the stack trace.
     */
    public static void e(String tag, Throwable tr) {
        Log.e(String.valueOf(tag), "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }
}
