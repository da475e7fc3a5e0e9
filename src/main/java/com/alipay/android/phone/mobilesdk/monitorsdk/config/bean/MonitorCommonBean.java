package com.alipay.android.phone.mobilesdk.monitorsdk.config.bean;

/**
 * One value per report type (avg, count, success, failure, cost): a sampling rate out of 10000, or
 * a cache size in a memory cache rule. A null value is unset and falls back to the common config.
 */
public class MonitorCommonBean {
    private Integer avg;
    private Integer count;
    private Integer success;
    private Integer failure;
    private Integer cost;

    public Integer getAvg() {
        return avg;
    }

    public void setAvg(Integer avg) {
        this.avg = avg;
    }

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public Integer getSuccess() {
        return success;
    }

    public void setSuccess(Integer success) {
        this.success = success;
    }

    public Integer getFailure() {
        return failure;
    }

    public void setFailure(Integer failure) {
        this.failure = failure;
    }

    public Integer getCost() {
        return cost;
    }

    public void setCost(Integer cost) {
        this.cost = cost;
    }

    /** The value for report type 1 avg, 2 count, 3 success, 4 failure or 5 cost; null if unset. */
    public Integer get(int type) {
        switch (type) {
            case 1:
                return avg;
            case 2:
                return count;
            case 3:
                return success;
            case 4:
                return failure;
            case 5:
                return cost;
        }
        return null;
    }

    @Override
    public String toString() {
        return "{avg=" + avg + ", count=" + count + ", success=" + success + ", failure=" + failure + ", cost=" + cost + "}";
    }
}
