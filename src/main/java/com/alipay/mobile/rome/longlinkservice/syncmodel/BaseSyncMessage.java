package com.alipay.mobile.rome.longlinkservice.syncmodel;

/** What a sync message and a sync command share: the user, the biz (channel), the id and the app. */
public class BaseSyncMessage {
    public String userId;
    public String biz;
    public String id;
    public String appName;
}
