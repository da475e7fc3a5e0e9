package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;

/** What the client did with one selling-point memo since the last query. */
public class AppMemoFeedBack implements Serializable {
    public String appId;
    public String bizId;
    public String cjId;
    public String type;
    public int exposureTimes;
    public int clickTimes;
    public int priority;
    public long exposureTime;
    public long clickTime;
    public long firstReceiveTime;
    public long latestExposureTime;
}
