/*
 * Writes the archives app's trace logs under "Archives_" plus a tag. An instance keeps its class's
 * bare simple name, and each level method hands it to the static method of the same level, which
 * adds the prefix. forClass, printInfo and printException only forward to other methods.
 */
package com.alipay.mobile.myarchivesapp.log;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * My-archives logging under "Archives_" plus a tag; an instance logs under its class's name.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ArchivesLogger {
    private static final String PREFIX = "Archives_";
    private final String tag;

    private ArchivesLogger(String tag) {
        // No prefix is added here because the static methods add it: an instance tagged
        // "ArchivesMainActivity" logs as "Archives_ArchivesMainActivity".
        this.tag = tag;
    }

    public static ArchivesLogger getLogger(Class<?> clazz) {
        return new ArchivesLogger(clazz.getSimpleName());
    }

    public static ArchivesLogger forClass(Class<?> clazz) {
        return getLogger(clazz);
    }

    public void info(String msg) {
        // Resolves to the static info(String, Object), which logs String.valueOf(msg), so a null
        // message is logged as "null".
        info(tag, msg);
    }

    public void debug(String msg) {
        debug(tag, msg);
    }

    public void error(String msg) {
        error(tag, msg);
    }

    public static void info(String tag, Object msg) {
        LoggerFactory.getTraceLogger().info(PREFIX + tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(PREFIX + tag, msg);
    }

    public static void warn(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(PREFIX + tag, msg);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(PREFIX + tag, msg);
    }

    public static void logException(String tag, Throwable t) {
        LoggerFactory.getTraceLogger().error(PREFIX + tag, t);
    }

    public static void printInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void printException(String tag, Throwable t) {
        logException(tag, t);
    }
}
