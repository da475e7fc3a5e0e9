package com.alipay.android.launcher.util;

import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.common.logging.api.behavor.Behavor;

/**
 * The tab launcher's trace log, plus the time-cost line of the start path and the event for a
 * scheme whose tab is not shown.
 */
public final class TabLauncherLogger {
    private static final String TAG = "TabLauncher";
    private static final long START = System.currentTimeMillis();

    private TabLauncherLogger() {
    }

    public static void debug(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(tag, msg);
    }

    public static void error(String tag, Throwable tr) {
        LoggerFactory.getTraceLogger().error(tag, tr);
    }

    public static void error(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(tag, msg);
    }

    /** Logs the step with the time since the launcher classes were loaded. */
    public static void printTimeCost(String step) {
        LoggerFactory.getTraceLogger().info(TAG, step + " cost:" + (System.currentTimeMillis() - START));
    }

    /** A scheme asked for a tab that is not shown: logged as an event with its action type. */
    public static void logSchemeWhenTabNotShow(String actionType, String tabId) {
        Behavor behavor = new Behavor();
        behavor.setUserCaseID("TabNotShow");
        behavor.setParam1(actionType);
        behavor.setParam2(tabId);
        LoggerFactory.getBehavorLogger().event("event", behavor);
        LoggerFactory.getTraceLogger().warn(TAG, "scheme for a tab not shown: " + actionType);
    }
}
