/*
 * Turns one video report event into a monitor-log business report named "BeeVideoPlay" with the
 * given step as its sub name. The status code becomes the report's code and the other fields go
 * into a string map.
 */
package com.alipay.mobile.beehive.video.statistics;

import com.alipay.mobile.common.logging.api.LoggerFactory;

import java.util.HashMap;
import java.util.Map;

/**
 * Video play statistics: each step's event goes to the monitor log under "BeeVideoPlay" with the step as sub name.
 */
public class VideoStatistics {
    public static void report(VideoReportEvent event, String step) {
        Map<String, String> ext = new HashMap<>();
        ext.put("monitorType", event.monitorType);
        ext.put("dtnNetState", event.dtnNetState);
        ext.put("status", event.status);
        // Numeric fields become strings through String.valueOf; text fields go in as they are, so
        // a null text field is stored as a null value in the HashMap.
        ext.put("statusCodeMinor", String.valueOf(event.statusCodeMinor));
        ext.put("isImpaired", String.valueOf(event.isImpaired));
        ext.put("isSeeking", String.valueOf(event.isSeeking));
        ext.put("seekStartPos", String.valueOf(event.seekStartPos));
        ext.put("seekDstPos", String.valueOf(event.seekDstPos));
        ext.put("playPosAfterSeek", String.valueOf(event.playPosAfterSeek));
        ext.put("seekCostTime", String.valueOf(event.seekCostTime));
        ext.put("downgradePlay", event.downgradePlay);
        ext.put("downgradeReason", event.downgradeReason);
        LoggerFactory.getMonitorLogger().mtBizReport("BeeVideoPlay", step, String.valueOf(event.statusCode), ext);
    }
}
