/*
 * Thin wrappers over the framework trace logger, one for each level, passing tag, message and
 * throwable through unchanged, so scheme-launch code can log without holding a logger instance.
 */
package com.alipay.android.scheme.launch.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Scheme-launch log lines, written to the trace log under the caller's tag. */
public class SLLog {
    public static void debug(String tag, String msg) { LoggerFactory.getTraceLogger().debug(tag, msg); }

    public static void info(String tag, String msg) { LoggerFactory.getTraceLogger().info(tag, msg); }

    public static void warn(String tag, String msg) { LoggerFactory.getTraceLogger().warn(tag, msg); }

    public static void error(String tag, String msg) { LoggerFactory.getTraceLogger().error(tag, msg); }

    public static void error(String tag, Throwable tr) { LoggerFactory.getTraceLogger().error(tag, tr); }

    public static void error(String tag, String msg, Throwable tr) { LoggerFactory.getTraceLogger().error(tag, msg, tr); }
}
