package com.alipay.mobile.bqcscanservice;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Scan-service logging. The d/e forms join their message parts into one line; {@link #debug}
 * (the flag) switches on the scan pages' on-screen debug output and stays off in a release.
 */
@MpaasClassInfo(BundleName = "android-phone-scancode-bqcscanservice", ExportJarName = "unknown", Level = "product", Product = "unknown")
public class Logger {
    public static boolean debug = false;

    private static String join(Object[] parts) {
        StringBuilder sb = new StringBuilder();
        if (parts != null) {
            for (Object part : parts) {
                sb.append(part);
            }
        }
        return sb.toString();
    }

    public static void d(String tag, Object... parts) {
        LoggerFactory.getTraceLogger().debug(tag, join(parts));
    }

    public static void e(String tag, Object[] parts) {
        LoggerFactory.getTraceLogger().error(tag, join(parts));
    }

    public static void e(String tag, Object[] parts, Throwable t) {
        LoggerFactory.getTraceLogger().error(tag, join(parts), t);
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }
}
