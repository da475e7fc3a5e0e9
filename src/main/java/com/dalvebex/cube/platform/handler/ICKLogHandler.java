package com.dalvebex.cube.platform.handler;

import android.content.Context;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 客户端日志输出类型定义
 *
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "android-phone-wallet-cube_api", Product = "Cube引擎", Level = "base-component")
public interface ICKLogHandler {

    /**
     * 按日志级别 Verbose 上报
     */
    int VERBOSE = 2;
    /**
     * 按日志级别 DEBUG 上报
     */
    int DEBUG = 3;
    /**
     * 按日志级别 INFO 上报
     */
    int INFO = 4;
    /**
     * 按日志级别 WARN 上报
     */
    int WARN = 5;
    /**
     * 按日志级别 ERROR 上报
     */
    int ERROR = 6;
    /**
     * 按日志级别 ASSERT 上报
     */
    int ASSERT = 7;

    /**
     * CK本地日志输出接口
     * 
     * @param context 上下文
     * @param logLevel 日志等级
     * @param scope 打印日志的范围
     * @param content 日志内容
     * @param extInfo 扩展参数
     */
    void log(Context context, int logLevel, String scope, String content, Throwable extInfo);

    /**
     * 输出js中向native透传的日志
     * 
     * @param context 上下文
     * @param content 日志内容
     */
    void jsLog(Context context, String content);

}
