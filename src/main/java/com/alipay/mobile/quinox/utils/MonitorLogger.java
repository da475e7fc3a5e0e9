package com.alipay.mobile.quinox.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;

/** Start-up facts for monitor reports. */
public final class MonitorLogger {
    private MonitorLogger() {
    }

    /** A footprint record of a framework step (biz type, action, two params), logged to the trace. */
    public static void footprint(String bizType, String action, String param1, String param2, String param3, Map<String, String> ext) {
        LoggerFactory.getTraceLogger().info("Footprint", bizType + " " + action + " " + param1 + " " + param2
                + (param3 == null ? "" : " " + param3) + (ext == null ? "" : " " + ext));
    }

    /** What started this process (keys such as "ComponentName"). */
    public static Map<String, String> getStartupReason() {
        return LoggerFactory.getProcessInfo().getStartupReason();
    }
}
