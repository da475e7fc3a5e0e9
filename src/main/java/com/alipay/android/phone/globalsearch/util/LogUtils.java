/*
 * Forwards search log lines at debug, info, warn and error levels to the framework trace logger,
 * fetching that logger anew on each call instead of holding it, and also answers whether the app
 * is debuggable from the log context's application flags.
 */
package com.alipay.android.phone.globalsearch.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.trace.TraceLogger;

/**
 * Search's trace log: tags are prefixed "GlobalSearch_"; trace() logs timings under one tag.
 */
public final class LogUtils {
    private static final String PREFIX = "GlobalSearch_";

    private LogUtils() {
    }

    private static TraceLogger log() {
        return LoggerFactory.getTraceLogger();
    }

    public static void d(String tag, String msg) {
        log().debug(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        log().info(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        log().warn(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        log().error(PREFIX + tag, msg);
    }

    public static void e(String tag, Throwable tr) {
        log().error(PREFIX + tag, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        log().error(PREFIX + tag, msg, tr);
    }

    /**
     * Written at info level under the tag GlobalSearch_trace, so these lines can be filtered apart
     * from the tagged ones.
     */
    public static void trace(String msg) {
        log().info(PREFIX + "trace", msg);
    }

    /** Whether the app was built debuggable. */
    public static boolean isApkDebugable() {
        // Any throwable from reading the log context or its application info answers false rather
        // than propagating.
        try {
            android.content.Context context = LoggerFactory.getLogContext().getApplicationContext();
            // A null context counts as not debuggable; otherwise only the FLAG_DEBUGGABLE bit of
            // the application flags decides.
            return context != null && (context.getApplicationInfo().flags & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            return false;
        }
    }
}
