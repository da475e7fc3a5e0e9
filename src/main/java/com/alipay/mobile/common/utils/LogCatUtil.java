/*
 * Forwards each call unchanged to the logging framework's trace logger, which it fetches again on
 * every call, so callers keep no logger of their own. The overloads map one to one onto the
 * logger's debug, info, warn and error methods.
 */
package com.alipay.mobile.common.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Trace log lines under a tag (through the logging framework's trace logger). */
public final class LogCatUtil {
    private LogCatUtil() {
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    public static void error(String tag, Throwable tr) {
        LoggerFactory.getTraceLogger().error(tag, tr);
    }

    public static void error(String tag, String msg, Throwable tr) {
        LoggerFactory.getTraceLogger().error(tag, msg, tr);
    }
}
