/*
 * Routes debug, info, warning and error logging through one static LogService set by
 * setLogService. Until a service is set, each method writes to the Android log at ERROR priority
 * instead, marked "[NO LOGGER]" and tagged with the level name.
 */
package com.dalvebex.cube.platform.util;

import android.util.Log;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-cube_api", ExportJarName = "api", Level = "base-component", Product = "Cube引擎")
public class LogUtilProxy {
    private static LogService instance;

    public static void setLogService(LogService instance) {
        // Only the first non-null service is kept. Later calls and null arguments are ignored, so
        // the logger cannot be replaced once set.
        if (instance != null && LogUtilProxy.instance == null) {
            LogUtilProxy.instance = instance;
        }
    }

    public static void d(String tag, String msg) {
        if (instance != null) {
            instance.d(tag, msg);
        } else {
            Log.println(Log.ERROR, tag, "[NO LOGGER] DEBUG: " + msg);
        }
    }

    public static void i(String tag, String msg) {
        if (instance != null) {
            instance.i(tag, msg);
        } else {
            Log.println(Log.ERROR, tag, "[NO LOGGER] INFO: "+ msg);
        }
    }

    public static void w(String tag, String msg) {
        if (instance != null) {
            instance.w(tag, msg);
        } else {
            Log.println(Log.ERROR, tag, "[NO LOGGER] WARN: "+ msg);
        }
    }

    public static void e(String tag, String msg, Throwable t) {
        if (instance != null) {
            instance.e(tag, msg, t);
        } else {
            // Without a service, the throwable is dropped and only the message reaches the Android
            // log.
            Log.println(Log.ERROR, tag, "[NO LOGGER] ERROR: "+ msg);
        }
    }
}
