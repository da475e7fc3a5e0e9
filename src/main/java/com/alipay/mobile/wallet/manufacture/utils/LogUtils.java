/*
 * Each level maps straight to the trace logger method of the same name; nothing is filtered or
 * buffered here.
 */
package com.alipay.mobile.wallet.manufacture.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Collections;

/**
 * Device-maker bundle logging under "Manufacture_" plus the caller's tag. errorWithMonitor also
 * reports the error to the monitor log.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-manufacturebiz", ExportJarName = "api", Level = "base-component", Product = "厂商技术")
public class LogUtils {
    /**
     * Changing this renames every tag the bundle writes, e.g. tag "BaseUtils" becomes
     * "Manufacture_BaseUtils".
     */
    private static final String PREFIX = "Manufacture_";

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(PREFIX + tag, msg);
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(PREFIX + tag, msg);
    }

    public static void errorWithMonitor(String tag, String msg) {
        // The trace line is written first, so it is kept even if the monitor report below throws.
        error(tag, msg);
        // The monitor report uses the raw tag without the prefix, and String.valueOf turns a null
        // message into "null".
        LoggerFactory.getMonitorLogger().mtBizReport("manufacture", tag, "error", Collections.singletonMap("msg", String.valueOf(msg)));
    }
}
