package com.alipay.mobile.beehive.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** The beehive components' log: lines go to the trace logger of LoggerFactory. */
public final class Logger {
    private Logger() {
    }

    public static void i(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }
}
