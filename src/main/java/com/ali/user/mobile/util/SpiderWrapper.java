package com.ali.user.mobile.util;

import android.os.SystemClock;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Timing of startup phases: a biz (e.g. "alu_LoginToFinish") is started at a time, its named
 * sections are started and ended; each ended section is logged with its cost and its offset
 * from the biz start.
 */
public class SpiderWrapper {
    private static final String TAG = "SpiderWrapper";
    private static final SpiderWrapper INSTANCE = new SpiderWrapper();
    private final Map<String, Long> bizStart = new HashMap<>();
    private final Map<String, Long> sectionStart = new HashMap<>();

    public static SpiderWrapper getInstance() {
        return INSTANCE;
    }

    public synchronized void start(String bizName, long startTime) {
        bizStart.put(bizName, startTime);
    }

    public synchronized void startSection(String bizName, String section) {
        sectionStart.put(bizName + "/" + section, SystemClock.elapsedRealtime());
    }

    public synchronized void endSection(String bizName, String section) {
        Long begin = sectionStart.remove(bizName + "/" + section);
        if (begin == null) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        Long biz = bizStart.get(bizName);
        LoggerFactory.getTraceLogger().info(TAG, bizName + " " + section + " cost " + (now - begin)
                + (biz != null ? " at " + (now - biz) : ""));
    }
}
