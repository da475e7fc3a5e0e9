/*
 * Forwards to the shared trace logger with "LBS_" put before the tag, so every location log shares
 * one prefix; for example, tag "Request" is logged as "LBS_Request".
 */
package com.alipay.mobile.common.lbs;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Location-service logging under "LBS_" plus the caller's tag.
 */
public class LBSLogger {

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info("LBS_" + tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error("LBS_" + tag, msg);
    }
}
