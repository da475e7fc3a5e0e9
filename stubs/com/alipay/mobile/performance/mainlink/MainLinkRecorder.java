/*
 * Stand-in for the main-link performance recorder (performance reporting SDK, not rebuilt): keeps the records in memory, reports nothing.
 */
package com.alipay.mobile.performance.mainlink;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class MainLinkRecorder {
    private static final MainLinkRecorder INSTANCE = new MainLinkRecorder();
    private final Map<String, LinkRecord> records = new HashMap<String, LinkRecord>();

    public static MainLinkRecorder getInstance() {
        return INSTANCE;
    }

    public synchronized void startLinkRecordPhase(String linkName, String phase, long... times) {
        LinkRecord record = records.get(linkName);
        if (record == null) {
            record = new LinkRecord(linkName);
            records.put(linkName, record);
        }
        record.phases.put(phase, times != null && times.length > 0 && times[0] > 0 ? times[0] : SystemClock.elapsedRealtime());
    }

    public synchronized LinkRecord getLinkRecord(String linkName) {
        return records.get(linkName);
    }
}
