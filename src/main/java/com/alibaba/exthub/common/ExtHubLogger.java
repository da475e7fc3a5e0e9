/*
 * Forwards the extension hub's debug and error lines, the error ones optionally with a throwable,
 * to LoggerFactory's trace logger, looked up again on each call.
 */
package com.alibaba.exthub.common;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** The extension hub's log lines, on the trace logger. */
public final class ExtHubLogger {
    private ExtHubLogger() {
    }

    public static void d(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        LoggerFactory.getTraceLogger().error(tag, msg, t);
    }
}
