/*
 * Thin wrappers over the platform loggers: every trace message gets a tag of the form
 * "[AppMarketLogger,tag]", and bizReport sends events to the monitor logger under "BIZ_ALIPAYHOME"
 * with a null fourth argument.
 */
package com.alipay.android.phone.home.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 应用市场日志工具
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class MarketLoggerUtils {

    private static final String APP = "AppMarketLogger";

    /**
     * BIZ日志
     */
    public static void bizReport(String event, String arg) {
        LoggerFactory.getMonitorLogger().mtBizReport("BIZ_ALIPAYHOME", event, arg,
                null);
    }

    /**
     * Example: buildTag("AppMarketLogger", "Load") returns "[AppMarketLogger,Load]".
     */
    public static String buildTag(String className, String tag) {
        return "[" + className + "," + tag + "]";
    }

    /**
     * debug调试日志
     */
    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(buildTag(APP, tag), msg);
    }

    /**
     * debug调试日志
     */
    public static void debug(String tag, String msg, String appId) {
        // The app id goes in front of the message, so appId "A1" with msg "ok" logs "[A1]ok".
        LoggerFactory.getTraceLogger().debug(buildTag(APP, tag), "[" + appId + "]" + msg);
    }

    /**
     * error日志
     */
    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(buildTag(APP, tag), msg);
    }

    /**
     * error日志
     */
    public static void error(String tag, Throwable e) {
        LoggerFactory.getTraceLogger().error(buildTag(APP, tag), e);
    }

    /**
     * info日志
     */
    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(buildTag(APP, tag), msg);
    }

    /**
     * warn日志
     */
    public static void warn(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(buildTag(APP, tag), msg);
    }

}
