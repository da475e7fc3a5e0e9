package com.alipay.mobileaix.thread;

import com.alipay.mobileaix.logger.MobileAiXLoggerInner;

import java.util.HashMap;
import java.util.Map;

/** Collects how long DelayReportRunnable tasks waited before running (per task name) and reports the worst waits. */
public class ThreadDelayReporter {
    private static final ThreadDelayReporter INSTANCE = new ThreadDelayReporter();
    private final Map<String, long[]> delays = new HashMap<>();

    public static ThreadDelayReporter getInstance() {
        return INSTANCE;
    }

    /** One wait of a task: counted, and the longest kept. */
    public synchronized void record(String name, long delayMillis) {
        long[] d = delays.get(name);
        if (d == null) {
            delays.put(name, d = new long[2]);
        }
        d[0]++;
        d[1] = Math.max(d[1], delayMillis);
    }

    /** Sends what was collected (one event per task name) and starts over. */
    public synchronized void logToServer() {
        for (Map.Entry<String, long[]> e : delays.entrySet()) {
            MobileAiXLoggerInner.logEvent("thread_delay", e.getKey(), String.valueOf(e.getValue()[0]), String.valueOf(e.getValue()[1]), null);
        }
        delays.clear();
    }
}
