package com.pelrilia.leopard.middleware.api.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * The Class MwLogUtil.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
public class MwLogUtil {

    /**
     * The Constant TAG.
     */
    private static final String TAG = "LP_MID_";

    /**
     * D.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void d(String tag, String msg) {
        // Every tag gets the "LP_MID_" prefix, so "MiddlewareUtils" is logged as
        // "LP_MID_MiddlewareUtils".
        LoggerFactory.getTraceLogger().debug(TAG + tag, msg);
    }

    /**
     * E.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(TAG + tag, msg);
    }

    /**
     * E.
     *
     * @param tag the tag
     * @param msg the msg
     * @param t   the t
     */
    public static void e(String tag, String msg, Throwable t) {
        LoggerFactory.getTraceLogger().error(TAG + tag, msg, t);
    }

    /**
     * I.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void i(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(TAG + tag, msg);
    }

    /**
     * I trace.
     *
     * @param tag the tag
     * @param msg the msg
     * @param t   the t
     */
    public static void iTrace(String tag, String msg, Throwable t) {
        // This writes two separate entries under the same tag: the message at info level, then the
        // throwable via print, never at error level.
        LoggerFactory.getTraceLogger().info(TAG + tag, msg);
        LoggerFactory.getTraceLogger().print(TAG + tag, t);
    }

    /**
     * W.
     *
     * @param tag the tag
     * @param msg the msg
     */
    public static void w(String tag, String msg) {
        LoggerFactory.getTraceLogger().warn(TAG + tag, msg);
    }

}
