package com.alipay.android.phone.mobilesdk.monitorsdk.config.bean;

/**
 * The monitor config of one code (or of "all"): its report type (100, 101, 102 single events, 200
 * merged), its sampling rates and its merge rule.
 */
public class MonitorConfigBean {
    private Integer reportType;
    private MonitorCommonBean rate;
    private MemoryCacheRule memoryCacheRule;

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public MonitorCommonBean getRate() {
        return rate;
    }

    public void setRate(MonitorCommonBean rate) {
        this.rate = rate;
    }

    /** This code's rate of the report type, else the common one, else 0. */
    public int getRate(int type, MonitorCommonBean common) {
        Integer value = rate == null ? null : rate.get(type);
        if (value == null && common != null) {
            value = common.get(type);
        }
        return value == null ? 0 : value;
    }

    public MemoryCacheRule getMemoryCacheRule() {
        return memoryCacheRule;
    }

    public void setMemoryCacheRule(MemoryCacheRule memoryCacheRule) {
        this.memoryCacheRule = memoryCacheRule;
    }

    @Override
    public String toString() {
        return "{reportType=" + reportType + ", rate=" + rate + ", memoryCacheRule=" + memoryCacheRule + "}";
    }
}
