/*
 * Static helpers that hand media-codec log lines, tag first, to the trace logger of LoggerFactory,
 * with one method per level.
 */
package com.alipay.common.antmediacodec.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Media-codec log lines, through the trace logger. */
public final class LogProxy {
    /**
     * Private, so no instance is made and callers use only the static methods.
     */
    private LogProxy() {
    }

    public static void d(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void w(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    /**
     * Passes the Throwable on with no message text.
     */
    public static void e(String tag, Throwable t) {
        LoggerFactory.getTraceLogger().error(tag, t);
    }
}
