/*
 * Stand-in for the client monitor SDK's agent (it gathers start-up and home-page timings and
 * uploads them; the SDK can't be had). It keeps the values in memory for this process and uploads
 * nothing.
 */
package com.alipay.mobile.monitor.api;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ClientMonitorAgent {
    private static final Map<String, Object> STARTUP_PERF_DATA = new ConcurrentHashMap<>();
    private static final Map<String, String> HOME_PAGE_FINISH_TIME = new ConcurrentHashMap<>();

    private ClientMonitorAgent() {
    }

    public static void putStartupPerfData(String key, String value) {
        if (key != null && value != null) {
            STARTUP_PERF_DATA.put(key, value);
        }
    }

    /** A copy of the start-up values put so far. */
    public static Map<String, Object> getStartupPerfData() {
        return new HashMap<>(STARTUP_PERF_DATA);
    }

    public static void updateHomePageFinishTime(String key, String time) {
        if (key != null && time != null) {
            HOME_PAGE_FINISH_TIME.put(key, time);
        }
    }
}
