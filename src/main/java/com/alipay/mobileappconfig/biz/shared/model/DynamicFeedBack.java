package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;

/** What the client did with one dynamic icon since the last query (exposures, clicks, plays; type dynamic or guideTips). */
public class DynamicFeedBack implements Serializable {
    public String appId;
    public String bizId;
    public String dynamicId;
    public String type;
    public int exposureTimes;
    public int clickTimes;
    public int playTimes;
    public int priority;
    public long latestClickTime;
    public long latestExposureTime;
    public long firstReceiveTime;
}
