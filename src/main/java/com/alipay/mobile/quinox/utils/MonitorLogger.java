package com.alipay.mobile.quinox.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;

/** Start-up facts for monitor reports. */
public final class MonitorLogger {
    private MonitorLogger() {
    }

    /** What started this process (keys such as "ComponentName"). */
    public static Map<String, String> getStartupReason() {
        return LoggerFactory.getProcessInfo().getStartupReason();
    }
}
