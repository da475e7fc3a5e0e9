/*
 * Sends card SDK logs to the trace logger under the single tag CSCardSDK.
 */
package com.alipay.mobile.antcardsdk;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Card SDK logging under one tag.
 */
public class CSLogger {
    private static final String TAG = "CSCardSDK";

    public static void info(String msg) {
        LoggerFactory.getTraceLogger().info(TAG, msg);
    }

    /**
     * The caller's tag becomes a message prefix, so tag "Flex" with msg "ok" logs "Flex ok".
     */
    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(TAG, tag + " " + msg);
    }

    public static void error(String msg) {
        LoggerFactory.getTraceLogger().error(TAG, msg);
    }

    public static void error(Throwable t) {
        LoggerFactory.getTraceLogger().error(TAG, t);
    }
}
