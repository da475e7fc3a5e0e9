/*
 * Holds the fields of one video play report, set directly by the code that builds it, and prints
 * all of them in toString for logging.
 */
package com.alipay.mobile.beehive.video.statistics;

/**
 * One video play report; the report runnables of VideoStatistics set the monitor type and reset fields per step.
 */
public class VideoReportEvent {
    public String monitorType;
    public String dtnNetState;
    public String status;
    /**
     * VideoStatistics sends statusCode as the report's own code, not in the ext map, unlike
     * statusCodeMinor.
     */
    public int statusCode;
    public int statusCodeMinor;
    public int isImpaired;
    public int isSeeking;
    /**
     * These positions and times are longs that VideoStatistics writes as decimal text.
     */
    public long seekStartPos;
    public long seekDstPos;
    public long playPosAfterSeek;
    public long seekCostTime;
    public String downgradePlay;
    public String downgradeReason;

    @Override
    public String toString() {
        return "VideoReportEvent{monitorType=" + monitorType + ", dtnNetState=" + dtnNetState + ", status=" + status
                + ", statusCode=" + statusCode + ", statusCodeMinor=" + statusCodeMinor + ", isImpaired=" + isImpaired
                + ", isSeeking=" + isSeeking + ", seekStartPos=" + seekStartPos + ", seekDstPos=" + seekDstPos
                + ", playPosAfterSeek=" + playPosAfterSeek + ", seekCostTime=" + seekCostTime
                + ", downgradePlay=" + downgradePlay + ", downgradeReason=" + downgradeReason + "}";
    }
}
