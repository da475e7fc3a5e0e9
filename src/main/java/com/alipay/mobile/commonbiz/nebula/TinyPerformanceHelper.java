package com.alipay.mobile.commonbiz.nebula;

import android.content.Context;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Turns logging down while a phantom pay page starts (and back up after). */
public class TinyPerformanceHelper {
    private static volatile boolean sDegraded;

    public static void startLoggerDegrade(Context context) {
        sDegraded = true;
        LoggerFactory.getTraceLogger().info("TinyPerformanceHelper", "logger degrade on");
    }

    public static void stopLoggerDegrade(Context context) {
        sDegraded = false;
        LoggerFactory.getTraceLogger().info("TinyPerformanceHelper", "logger degrade off");
    }
}
