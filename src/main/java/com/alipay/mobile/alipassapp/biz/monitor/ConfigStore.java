package com.alipay.mobile.alipassapp.biz.monitor;

import android.os.SystemClock;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The card pack's start-up timing: named points and sections (biz, name), each logged with its
 * time in ms since {@link #appStartTime} (or since the section start), plus values kept for the
 * current page.
 */
public class ConfigStore {
    private static final String TAG = "ALPSpider";
    private static final ConfigStore INSTANCE = new ConfigStore();
    public static long appStartTime = SystemClock.elapsedRealtime();

    private final Map<String, Long> sectionStarts = new ConcurrentHashMap<>();
    private final Map<String, Object> values = new ConcurrentHashMap<>();
    private final Map<String, String> extras = new ConcurrentHashMap<>();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    private static long sinceStart() {
        return SystemClock.elapsedRealtime() - appStartTime;
    }

    private void log(String what) {
        LoggerFactory.getTraceLogger().info(TAG, what);
    }

    public void startSection(String biz, String name) {
        sectionStarts.put(biz + "/" + name, SystemClock.elapsedRealtime());
    }

    /** Logs the time since the section's start, or since the app start when it was not started. */
    public void endSection(String biz, String name) {
        Long start = sectionStarts.remove(biz + "/" + name);
        long cost = start == null ? sinceStart() : SystemClock.elapsedRealtime() - start;
        log("section " + biz + "/" + name + " " + cost + "ms");
    }

    public void reportSpider(String biz, String name) {
        log("spider " + biz + "/" + name + " " + sinceStart() + "ms");
    }

    public void markPoint(String name) {
        values.put(name, sinceStart());
        log("point " + name + " " + sinceStart() + "ms");
    }

    public void markStage(String name) {
        markPoint(name);
    }

    public void markTracePoint(String traceId, String name) {
        markPoint(traceId + "/" + name);
    }

    public void recordStage(String traceId, String name) {
        markPoint(traceId + "/" + name);
    }

    public void setParam(String key, String value, String traceId) {
        values.put(traceId + "/" + key, value);
    }

    public void put(String key, Object value) {
        if (key != null && value != null) {
            values.put(key, value);
        }
    }

    public void putExtra(String key, String value) {
        if (key != null && value != null) {
            extras.put(key, value);
        }
    }
}
