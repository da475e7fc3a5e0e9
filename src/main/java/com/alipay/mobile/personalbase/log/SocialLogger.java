/*
 * Static logging helpers that pass each tag and message to the trace logger from LoggerFactory.
 * The logger is fetched anew on each call.
 */
package com.alipay.mobile.personalbase.log;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** The social bundles' log: lines go to the trace logger of LoggerFactory. */
public final class SocialLogger {
    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private SocialLogger() {
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    /**
     * Overload that logs a Throwable instead of a message string.
     */
    public static void error(String tag, Throwable tr) {
        LoggerFactory.getTraceLogger().error(tag, tr);
    }
}
