package com.alipay.mobileappconfig.biz.shared.model;

import java.io.Serializable;
import java.util.List;

/** One selling-point memo (short text badge) the app config service delivers for an app. */
public class AppMemoInfo implements Serializable {
    public String appId;
    public String bizId;
    public String cjId;
    public String type;
    public String productType;
    public String memo;
    public String memoColor;
    public String memoColorDark;
    public String memoBackgroundColor;
    public List<String> memoScope;
    public String positionFlag;
    public String scmExtInfo;
    public int priority;
    public long endTime;
    public long paramExpireTime;
    public int paramExpireTimeEffect;
    public int exposureTimes;
    public long exposureSaveTime;
    public long clickSaveTime;
    public String memoId;
    /** Extra JSON of the memo (e.g. "param": the launch params of a click). */
    public String ext;

    public String getMemo() {
        return memo;
    }
}
