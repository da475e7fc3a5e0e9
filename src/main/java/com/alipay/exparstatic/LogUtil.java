/*
 * Routes log messages to the trace logger from LoggerFactory, with one static method per severity
 * level. A dispatcher maps the integer severity codes that native code passes in onto those
 * methods. Nothing is cached: each call fetches the trace logger again.
 */
package com.alipay.exparstatic;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 日志工具类
 */
@MpaasClassInfo(ExportJarName = "unknown", BundleName = "android-phone-wallet-exparstatic", Level = "base-component", Product = "AntVision")
public class LogUtil {

    public static void d(String tag, String content) {
        LoggerFactory.getTraceLogger().debug(tag, content);
    }

    public static void e(String tag, String content) {
        LoggerFactory.getTraceLogger().error(tag, content);
    }

    public static void i(String tag, String content) {
        LoggerFactory.getTraceLogger().info(tag, content);
    }

    public static void v(String tag, String content){
        LoggerFactory.getTraceLogger().verbose(tag, content);
    }

    public static void w(String tag, String content){
        LoggerFactory.getTraceLogger().warn(tag, content);
    }

    /**
     * 不优化，由native层调用
     */
    @SuppressWarnings("unused")
    static public void logFromNative(int severity, String tag, String content){
        // Codes 0 to 4 map to verbose, debug, info, warn and error. Any other value, negatives
        // included, falls back to debug, so severity 7 logs as debug.
        switch (severity){
            case 0:
                v(tag, content);
                break;
            case 1:
                d(tag, content);
                break;
            case 2:
                i(tag, content);
                break;
            case 3:
                w(tag, content);
                break;
            case 4:
                e(tag, content);
                break;
            default:
                d(tag, content);
                break;
        }
    }
}
