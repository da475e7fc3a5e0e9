/*
 * Routes each container log call straight to the trace logger that LoggerFactory returns, fetched
 * anew on every call; the helpers map onto its debug, warn and error levels, with overloads that
 * pass a throwable along.
 */
package com.alibaba.ariver.kernel.common.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** The container's log: lines go to the trace logger of LoggerFactory. */
public final class RVLogger {
    /**
     * Never instantiated, so all use goes through the static methods.
     */
    private RVLogger() {
    }

    public static void d(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void w(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(tag, msg);
    }

    public static void w(String tag, String msg, Throwable tr) {
        LoggerFactory.getTraceLogger().warn(tag, msg, tr);
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        LoggerFactory.getTraceLogger().error(tag, msg, tr);
    }
}
