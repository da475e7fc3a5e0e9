package com.alipay.mobile.rome.longlinkservice.syncmodel;

/** A request to move a biz's sync key forward for a user and app. */
public class UpdateBizSyncKeyVo {
    public String userId;
    public String biz;
    public String sKey;
    public String appName;

    public UpdateBizSyncKeyVo(String userId, String biz, String sKey, String appName) {
        this.userId = userId;
        this.biz = biz;
        this.sKey = sKey;
        this.appName = appName;
    }

    @Override
    public String toString() {
        return "UpdateBizSyncKeyVo[userId=" + userId + ", biz=" + biz + ", sKey=" + sKey + ", appName=" + appName + "]";
    }
}
