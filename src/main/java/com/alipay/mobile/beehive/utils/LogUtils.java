/*
 * Writes debug and info lines to the trace logger, formatting the message with String.format only
 * when arguments are given.
 */
package com.alipay.mobile.beehive.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/**
 * Beehive logging; with arguments the message is a format string.
 */
public class LogUtils {

    private static String format(String msg, Object[] args) {
        // With no arguments the message is logged as it is, so a literal "%" in it needs no
        // escaping.
        return args == null || args.length == 0 ? msg : String.format(msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        LoggerFactory.getTraceLogger().debug(tag, format(msg, args));
    }

    public static void i(String tag, String msg, Object... args) {
        LoggerFactory.getTraceLogger().info(tag, format(msg, args));
    }
}
