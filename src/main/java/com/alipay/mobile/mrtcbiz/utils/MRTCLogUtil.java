package com.alipay.mobile.mrtcbiz.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Trace logging of the RTC business bundle. */
public class MRTCLogUtil {
    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info("MRTC_" + tag, msg);
    }
}
