package com.alipay.mobile.rome.pushservice;

import com.alipay.mobile.framework.service.ext.ExternalService;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationCancelRequest;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationResultCode;
import com.alipay.mobile.rome.pushservice.model.statusbarnotification.StatusBarNotificationShowRequest;

/** Local status-bar notifications of the whitelisted businesses (texts and link from the whitelist); call on the main thread. */
public abstract class StatusBarNotificationService extends ExternalService {
    public abstract StatusBarNotificationResultCode showLocalNotification(StatusBarNotificationShowRequest request);

    public abstract StatusBarNotificationResultCode cancelLocalNotification(StatusBarNotificationCancelRequest request);

    /** Takes away the app's notifications posted to the channel of that name (API 26 and later). */
    public abstract void cancelNotificationsByChannelName(String bizCode, String channelName);
}
