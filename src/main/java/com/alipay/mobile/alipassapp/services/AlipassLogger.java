/*
 * Writes card-pack logs to the trace logger under the fixed tag Alipass, with each message
 * formatted as "[callerTag] message". The static debug, info, warn and error methods do the
 * writing, and the other named variants forward to them. getLogger returns a new instance holding
 * a class's simple name.
 */
package com.alipay.mobile.alipassapp.services;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Card-pack logging: every line goes to the trace log under the tag "Alipass" with the caller's tag
 * in front of the message. An instance from {@link #getLogger(Class)} carries its class name as tag.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class AlipassLogger {
    private static final String TAG = "Alipass";
    private final String tag;

    private AlipassLogger(String tag) {
        this.tag = tag;
    }

    public static AlipassLogger getLogger(Class<?> clazz) {
        return new AlipassLogger(clazz.getSimpleName());
    }

    /**
     * Tag "Pass" with msg "ok" gives "[Pass] ok", and a null msg gives "[Pass] null" through
     * string concatenation.
     */
    private static String line(String tag, Object msg) {
        return "[" + tag + "] " + msg;
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(TAG, line(tag, msg));
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(TAG, line(tag, msg));
    }

    public static void warn(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(TAG, line(tag, msg));
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(TAG, line(tag, msg));
    }

    /**
     * The throwable goes to the logger with an empty message, so the text part is just "[tag] ".
     */
    public static void error(String tag, Throwable e) {
        LoggerFactory.getTraceLogger().error(TAG, line(tag, ""), e);
    }

    public static void error(String tag, String msg, Throwable e) {
        LoggerFactory.getTraceLogger().error(TAG, line(tag, msg), e);
    }

    public static void exception(String tag, Throwable e) {
        error(tag, e);
    }

    public static void logException(String tag, Throwable e) {
        error(tag, e);
    }

    public static void logError(String tag, Throwable e) {
        error(tag, e);
    }

    /**
     * Throwables take the error path with their trace. Anything else, including null, is logged at
     * info as its String.valueOf text, so null prints as "null".
     */
    public static void log(String tag, Object msg) {
        if (msg instanceof Throwable) {
            error(tag, (Throwable) msg);
        } else {
            info(tag, String.valueOf(msg));
        }
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }
}
