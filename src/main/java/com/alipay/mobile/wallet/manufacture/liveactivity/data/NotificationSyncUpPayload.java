package com.alipay.mobile.wallet.manufacture.liveactivity.data;

/** The up-sync message that binds a live-activity card to its biz (sent as JSON over the long link). */
public class NotificationSyncUpPayload {
    public String activityId;
    public String outBizId;
    public String manufacture;
}
