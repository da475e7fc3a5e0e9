package com.alipay.multimedia.js.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Log of the multimedia JS plugins: lines go to the trace logger. */
public final class Logger {
    private Logger() {
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    /** Info line (printed always, not only in debug). */
    public static void print(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        LoggerFactory.getTraceLogger().error(tag, msg, t);
    }
}
