package com.alipay.mobile.rome.pushservice.model.statusbarnotification;

import java.util.Map;

/** A business's request to take away the local notification it showed under notificationId. */
public class StatusBarNotificationCancelRequest {
    public String bizCode;
    public int notificationId;
    public Map<String, String> bizMonitorParams;
}
