/*
 * Keeps no state and fetches the trace logger from LoggerFactory again on every call, so a logger
 * swapped in LoggerFactory takes effect at once. Tag, message and throwable are passed on
 * unchanged, and the private constructor stops anyone from creating an instance.
 */
package com.alipay.mobile.quinox.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** The framework's static trace log: the lines go to the trace logger of LoggerFactory. */
public final class TraceLogger {
    private TraceLogger() {
    }

    public static void d(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        LoggerFactory.getTraceLogger().warn(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    /**
     * Logs the throwable under the tag with no message text, unlike the three-argument overload.
     */
    public static void e(String tag, Throwable tr) {
        LoggerFactory.getTraceLogger().error(tag, tr);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LoggerFactory.getTraceLogger().error(tag, msg, tr);
    }
}
