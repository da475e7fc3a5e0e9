package com.alipay.mobile.framework.service.common;

/** Start of a scheme trace (SchemeTrackerManager.startTracker). */
public class SchemeTrackerStartParam {
    public String url;
    public String traceId;
    public String bizType;
    public String nodeType;
    public String appId;
    public boolean isHotStart;
}
