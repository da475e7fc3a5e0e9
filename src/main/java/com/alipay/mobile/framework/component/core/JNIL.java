package com.alipay.mobile.framework.component.core;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Log of the JNI registration component: the trace logger. */
public final class JNIL {
    private JNIL() {
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        LoggerFactory.getTraceLogger().error(tag, msg, t);
    }
}
