package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;

/** What the client did with one scene card since the last query. */
public class SceneCardFeedBack implements Serializable {
    public String strategyId;
    public String creativeId;
    public String appId;
    public int exposureTimes;
    public int clickTimes;
    public int priority;
    public long exposureTime;
    public long clickTime;
    public long firstReceiveTime;
    public long latestExposureTime;
}
