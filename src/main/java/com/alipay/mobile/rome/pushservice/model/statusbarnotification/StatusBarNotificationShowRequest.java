package com.alipay.mobile.rome.pushservice.model.statusbarnotification;

import java.util.Map;

/** A business's request to show a local status-bar notification; the monitor params go with its logs. */
public class StatusBarNotificationShowRequest {
    public String bizCode;
    public Map<String, String> bizMonitorParams;
}
