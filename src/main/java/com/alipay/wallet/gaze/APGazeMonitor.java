package com.alipay.wallet.gaze;

import java.util.HashMap;
import java.util.Map;

/**
 * Counts one scan session (between start and end of scan mode): local detections, and how often the local
 * valid/invalid call agreed with the server's; {@link #composeBuryResult} turns them into the bury map.
 */
public class APGazeMonitor {
    public long mStartScanTimestamp;
    public long mEndScanTimestamp;
    private int localDetects;
    private int localValid;
    private int serverCompares;
    private int serverAgrees;

    public synchronized void updateLocalDetectObject(DetectObject detectObject) {
        if (detectObject == null) return;
        localDetects++;
        if (detectObject.valid) localValid++;
    }

    public synchronized void computeDifferenceWithServer(DetectObject detectObject, ServerObject serverObject) {
        if (detectObject == null || serverObject == null) return;
        serverCompares++;
        if (detectObject.valid == serverObject.valid()) serverAgrees++;
    }

    public synchronized Map<String, String> composeBuryResult(boolean misneglect) {
        Map<String, String> bury = new HashMap<>();
        bury.put("SCAN_TIME", String.valueOf(mEndScanTimestamp - mStartScanTimestamp));
        bury.put("LOCAL_DETECT_COUNT", String.valueOf(localDetects));
        bury.put("LOCAL_VALID_COUNT", String.valueOf(localValid));
        bury.put("SERVER_COMPARE_COUNT", String.valueOf(serverCompares));
        bury.put("SERVER_AGREE_COUNT", String.valueOf(serverAgrees));
        bury.put("MISNEGLECT", misneglect ? "1" : "0");
        return bury;
    }
}
