/*
 * Static wrappers over the framework's trace logger and behaviour logger. Each call fetches its
 * logger from LoggerFactory and passes the arguments straight through, with no filtering or
 * formatting.
 */
package com.alipay.multiapp.mobile.android.unifyauthentication.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

import java.util.Map;

/** Log of the carrier one-tap authentication: trace lines and behaviour events. */
public class UnifyAuthLogger {

    public static void verbose(String tag, String msg) {
        LoggerFactory.getTraceLogger().verbose(tag, msg);
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void warn(String tag, String msg, Throwable t) {
        LoggerFactory.getTraceLogger().warn(tag, msg, t);
    }

    public static void error(String tag, String msg, Throwable t) {
        LoggerFactory.getTraceLogger().error(tag, msg, t);
    }

    /** One behaviour event: seed id and event name, with result code, carrier or biz code, and elapsed time. */
    public static void logBehaviorEvent(String seedId, String event, String param1, String param2, String param3,
                                        Map<String, String> extParams) {
        // The seedId argument becomes the Behavor's user case id and the event argument becomes
        // its seed id; param1 to param3 map across in order.
        Behavor behavor = new Behavor();
        behavor.setUserCaseID(seedId);
        behavor.setSeedID(event);
        behavor.setParam1(param1);
        behavor.setParam2(param2);
        behavor.setParam3(param3);
        // A null map is skipped, so no ext params are set.
        if (extParams != null) {
            behavor.setExtParam(extParams);
        }
        LoggerFactory.getBehavorLogger().event(null, behavor);
    }
}
