/*
 * Sends camera logs to the trace logger with "AntCamera_" in front of the caller's tag. d, i, w
 * and e map to debug, info, warn and error.
 */
package com.alipay.mobile.antcamera.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Camera logging under "AntCamera_" plus the caller's tag.
 */
public class LogCameraProxy {
    private static final String PREFIX = "AntCamera_";

    public static void d(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(PREFIX + tag, msg);
    }

    public static void e(String tag, Throwable t) {
        LoggerFactory.getTraceLogger().error(PREFIX + tag, t);
    }

    /**
     * The throwable is appended to the message as its toString text rather than passed as a
     * throwable, so the logger gets no stack trace.
     */
    public static void e(String tag, String msg, Throwable t) {
        LoggerFactory.getTraceLogger().error(PREFIX + tag, msg + ": " + t);
    }
}
