/*
 * Carries a caller's location request options as plain fields with setters and no checks. A new
 * request is single-shot by default, has no request rule or extra info, and every number is 0
 * until it is set. Continuous requests are made by turning onceLocation off and setting
 * callbackInterval.
 */
package com.alipay.mobile.common.lbs;

import java.util.Map;

/** A caller's request for a location: business type, whether an address is wanted, cache age and geocoding level. */
public class LBSLocationRequest {
    private String bizType;
    private boolean needAddress;
    private long cacheTimeInterval;
    private int reGeoLevel;
    private int timeOut;
    /**
     * Null unless set; LBSRequestRule.locationCacheAndReGeoCache gives a rule that allows both
     * caches.
     */
    private LBSRequestRule requestRule;
    /**
     * The setter stores the caller's map itself, so later changes the caller makes to that map
     * show up here.
     */
    private Map<String, Object> extraInfo;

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

    /** Extra business fields of the request (scene, biz info) passed on with it. */
    public Map<String, Object> getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(Map<String, Object> extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * 0 until set, and only meaningful when onceLocation is false.
     */
    private long callbackInterval;
    private boolean isHighAccuracy;
    /**
     * Defaults to true, so every request is single-shot unless setOnceLocation(false) is called.
     */
    private boolean onceLocation = true;

    /** Interval between updates of a continuous request, in ms. */
    public long getCallbackInterval() {
        return callbackInterval;
    }

    public void setCallbackInterval(long callbackInterval) {
        this.callbackInterval = callbackInterval;
    }

    public boolean isHighAccuracy() {
        return isHighAccuracy;
    }

    public void setIsHighAccuracy(boolean isHighAccuracy) {
        this.isHighAccuracy = isHighAccuracy;
    }

    /** False for a continuous request. */
    public boolean isOnceLocation() {
        return onceLocation;
    }

    public void setOnceLocation(boolean onceLocation) {
        this.onceLocation = onceLocation;
    }
}
