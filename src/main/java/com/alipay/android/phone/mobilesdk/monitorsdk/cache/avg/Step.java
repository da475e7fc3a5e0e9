package com.alipay.android.phone.mobilesdk.monitorsdk.cache.avg;

import com.alipay.android.phone.mobilesdk.monitorsdk.cache.Reporter;

/**
 * One stage of a Cost: its own times and cost, and its link cost measured from the cost's start,
 * with the aggregates that are reported for both.
 */
public class Step extends Reporter {
    public String step;
    public boolean isMain;
    public String stepLink;
    public long startTime;
    public long endTime;
    public long costTime;
    public long linkStartTime;
    public long linkCostTime;
    public int cnt = 1;
    public long sum;
    public long max;
    public long min;
    public long sqs;
    public long lctSum;
    public long lctMax;
    public long lctMin;
    public long lctSqs;

    @Override
    public String toString() {
        return "Step{step=" + step + ", stepLink=" + stepLink + ", startTime=" + startTime + ", endTime=" + endTime
                + ", costTime=" + costTime + ", linkCostTime=" + linkCostTime + ", isReport=" + isReport + "}";
    }
}
