/*
 * Static wrappers that send debug, warning and error messages to the framework's trace logger
 * under a tag; the private constructor keeps the class from being instantiated.
 */
package com.alipay.mobile.nebula.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** The H5 container's log: the trace logger. */
public final class H5Log {
    private H5Log() {
    }

    public static void d(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void w(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }
}
