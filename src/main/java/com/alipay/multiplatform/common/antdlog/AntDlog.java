package com.alipay.multiplatform.common.antdlog;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Log lines of the dlog service and its uploader, written through the trace logger. */
public final class AntDlog {
    private AntDlog() {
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
}
