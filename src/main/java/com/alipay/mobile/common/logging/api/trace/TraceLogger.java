package com.alipay.mobile.common.logging.api.trace;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Trace log: each level writes to logcat under the caller's tag. A null tag or message is
 * written as "null".
 */
@MpaasClassInfo(BundleName = "android-phone-mobilesdk-logging", ExportJarName = "unknown", Level = "framework", Product = "数据埋点")
public class TraceLogger {

    public void verbose(String tag, String msg) {
        Log.v(String.valueOf(tag), String.valueOf(msg));
    }

    public void debug(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    public void info(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    /** Plain print at info level; a throwable is printed with its stack. */
    public void print(String tag, String msg) {
        Log.println(Log.INFO, String.valueOf(tag), String.valueOf(msg));
    }

    public void print(String tag, Throwable tr) {
        Log.println(Log.INFO, String.valueOf(tag), Log.getStackTraceString(tr));
    }

    public void warn(String tag, String msg) {
        Log.w(String.valueOf(tag), String.valueOf(msg));
    }

    public void warn(String tag, Throwable tr) {
        Log.w(String.valueOf(tag), tr);
    }

    public void warn(String tag, String msg, Throwable tr) {
        Log.w(String.valueOf(tag), String.valueOf(msg), tr);
    }

    public void error(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    public void error(String tag, Throwable tr) {
        Log.e(String.valueOf(tag), "", tr);
    }

    public void error(String tag, String msg, Throwable tr) {
        Log.e(String.valueOf(tag), String.valueOf(msg), tr);
    }
}
