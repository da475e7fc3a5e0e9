package com.alipay.mobile.common.lbs;

/** A caller's request for a location: business type, whether an address is wanted, cache age and geocoding level. */
public class LBSLocationRequest {
    private String bizType;
    private boolean needAddress;
    private long cacheTimeInterval;
    private int reGeoLevel;
    private int timeOut;
    private LBSRequestRule requestRule;

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public boolean isNeedAddress() {
        return needAddress;
    }

    public void setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public long getCacheTimeInterval() {
        return cacheTimeInterval;
    }

    public void setCacheTimeInterval(long cacheTimeInterval) {
        this.cacheTimeInterval = cacheTimeInterval;
    }

    public int getReGeoLevel() {
        return reGeoLevel;
    }

    public void setReGeoLevel(int reGeoLevel) {
        this.reGeoLevel = reGeoLevel;
    }

    public int getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public LBSRequestRule getRequestRule() {
        return requestRule;
    }

    public void setRequestRule(LBSRequestRule requestRule) {
        this.requestRule = requestRule;
    }
}
