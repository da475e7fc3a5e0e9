package com.alipay.pushsdk.util.log;

import android.util.Log;

/**
 * Push SDK log: levels are android.util.Log's (2 verbose ... 6 error). The one-argument forms
 * write under the tag "PushSDK".
 */
public final class LogUtil {
    private static final String TAG = "PushSDK";

    private LogUtil() {
    }

    /** Whether a message of this level is written, as logcat is set for the push tag. */
    public static boolean canLog(int level) {
        return Log.isLoggable(TAG, level);
    }

    public static void LogOut(int level, String tag, String msg) {
        Log.println(level, String.valueOf(tag), String.valueOf(msg));
    }

    public static void printErr(Throwable tr) {
        Log.e(TAG, Log.getStackTraceString(tr));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
