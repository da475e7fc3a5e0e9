/*
 * Gives the card integration layer one shared adapter whose log handler writes everything to the
 * trace logger. Debug, info, warn and error calls map to the matching trace-log level. Metric,
 * behaviour and event logs are each flattened into one info line under their own tag. The handler
 * reports a non-debuggable release build whatever the app's real build type is.
 */
package com.alipay.mobile.cardintegration;

import com.alipay.mobile.cardintegration.protocol.ACILogHandler;
import com.alipay.mobile.cardintegration.protocol.CSBehavior;
import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;

/**
 * The handlers the card integration layer works with. No host sets a log handler in the tree, so the log handler is
 * the trace logger's (behaviour/event/mt logs go to the trace log too).
 */
public class ACIHandlerAdapter {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ACIHandlerAdapter INSTANCE = new ACIHandlerAdapter();
    /**
     * One handler for the single adapter, so the whole process shares it.
     */
    private final ACILogHandler mLogHandler = new TraceLogHandler();

    public static ACIHandlerAdapter getInstance() {
        return INSTANCE;
    }

    public ACILogHandler getLogHandler() {
        return mLogHandler;
    }

    static class TraceLogHandler implements ACILogHandler {
        @Override
        public void logDebug(String tag, String msg) {
            LoggerFactory.getTraceLogger().debug(tag, msg);
        }

        @Override
        public void logInfo(String tag, String msg) {
            LoggerFactory.getTraceLogger().info(tag, msg);
        }

        @Override
        public void logWarn(String tag, String msg) {
            LoggerFactory.getTraceLogger().warn(tag, msg);
        }

        @Override
        public void logWarn(String tag, Throwable e) {
            LoggerFactory.getTraceLogger().warn(tag, e);
        }

        @Override
        public void logError(String tag, String msg) {
            LoggerFactory.getTraceLogger().error(tag, msg);
        }

        @Override
        public void logError(String tag, Throwable e) {
            LoggerFactory.getTraceLogger().error(tag, e);
        }

        @Override
        public boolean isApkDebugAble() {
            // Both checks return fixed values, so callers always see a non-debuggable release
            // build.
            return false;
        }

        @Override
        public boolean isReleaseType() {
            return true;
        }

        @Override
        public void mtBizLog(String rpcId, String serviceName, String methodName, Map<String, String> args) {
            // For example rpcId "r1", service "S" and method "m" give "r1 S.m {k=v}", with the
            // args printed by the map's toString.
            LoggerFactory.getTraceLogger().info("ACI_mtBiz", rpcId + " " + serviceName + "." + methodName + " " + args);
        }

        @Override
        public void behaviorLog(String type, CSBehavior behavior) {
            // The behaviour is appended through string concatenation, so its toString decides the
            // text.
            LoggerFactory.getTraceLogger().info("ACI_behavior", type + " " + behavior);
        }

        @Override
        public void eventLog(String behaviorId, String behaviorContent, Map<String, String> extData, int resultCode) {
            LoggerFactory.getTraceLogger().info("ACI_event", behaviorId + " " + behaviorContent + " " + extData + " " + resultCode);
        }
    }
}
