package com.alipay.mobile.cube.container.kernel.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** The card container kernel's log lines, through the trace logger. */
public final class CNKLogger {
    private CNKLogger() {
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }
}
