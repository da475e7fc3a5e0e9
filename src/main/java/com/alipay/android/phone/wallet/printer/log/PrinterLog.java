package com.alipay.android.phone.wallet.printer.log;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Trace logging of the Bluetooth printer (connections, events, stops). */
public class PrinterLog {
    private static final String TAG = "BluetoothPrinter";

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(TAG, tag + ": " + msg);
    }

    public static void error(String tag, Throwable t) {
        LoggerFactory.getTraceLogger().error(TAG + "." + tag, t);
    }

    /** One printer event (seed id, step, outcome). */
    public static void event(String seedId, String step, boolean success) {
        info("event", seedId + " " + step + " success=" + success);
    }

    public static void logStop(boolean success) {
        event("101036", "stop", success);
    }
}
