/*
 * Thin static wrappers over android.util.Log. String.valueOf turns a null tag or message into
 * "null" before the call, so Log never receives null text.
 */
package com.alipay.mobile.common.logging;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Static shortcuts that write straight to logcat under the caller's tag.
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public final class LogCatLog {

    /**
     * The tag used only by printStackTraceAndMore.
     */
    private static final String TAG = "LogCatLog";

    private LogCatLog() {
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
        // The Throwable overloads log an empty message and let Log append the stack trace.
        Log.w(String.valueOf(tag), "", tr);
    }

    public static void e(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public static void e(String tag, Throwable tr) {
        Log.e(String.valueOf(tag), "", tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }

    /** Logs the throwable with its full stack, causes included, as an error. */
    public static void printStackTraceAndMore(Throwable tr) {
        // Logs the whole stack as the message under this class's own tag, not under a caller's
        // tag.
        Log.e(TAG, Log.getStackTraceString(tr));
    }
}
