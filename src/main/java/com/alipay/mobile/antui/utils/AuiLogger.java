package com.alipay.mobile.antui.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Log lines of the antui library, through the framework's trace logger. */
public final class AuiLogger {
    private AuiLogger() {
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }
}
