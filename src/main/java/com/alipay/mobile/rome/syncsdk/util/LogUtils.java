/*
 * Each method passes its message to the same level of the framework trace logger, with the tag
 * prefixed so all sync entries share one tag family.
 */
package com.alipay.mobile.rome.syncsdk.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Sync SDK logging: writes to the trace log under "sync_" plus the caller's tag.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-syncsdk", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-syncsdk")
public class LogUtils {
    /**
     * For example, the tag "EnvConfigHelper" is logged as "sync_EnvConfigHelper".
     */
    private static final String PREFIX = "sync_";

    public static void d(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(PREFIX + tag, msg);
    }

    /**
     * Also hands the throwable to the trace logger along with the message.
     */
    public static void e(String tag, String msg, Throwable e) {
        LoggerFactory.getTraceLogger().error(PREFIX + tag, msg, e);
    }
}
