package com.alipay.android.phone.mobilesdk.monitorsdk.config.bean;

/**
 * Merged reporting (report type 200): entries are flushed after mergeSplitTime seconds or once a
 * type holds its maxMemoryCacheCount.
 */
public class MemoryCacheRule {
    private Long mergeSplitTime;
    private MonitorCommonBean maxMemoryCacheCount;

    public Long getMergeSplitTime() {
        return mergeSplitTime;
    }

    public void setMergeSplitTime(Long mergeSplitTime) {
        this.mergeSplitTime = mergeSplitTime;
    }

    public MonitorCommonBean getMaxMemoryCacheCount() {
        return maxMemoryCacheCount;
    }

    public void setMaxMemoryCacheCount(MonitorCommonBean maxMemoryCacheCount) {
        this.maxMemoryCacheCount = maxMemoryCacheCount;
    }

    @Override
    public String toString() {
        return "{mergeSplitTime=" + mergeSplitTime + ", maxMemoryCacheCount=" + maxMemoryCacheCount + "}";
    }
}
