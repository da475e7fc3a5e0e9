package com.alipay.android.tablauncher.model;

import java.util.Map;

/**
 * The badge shown on a tab: its space object, widget (tab) id, content, ext / log info, priority
 * and start time.
 */
public class TabBadgeInfo {
    public String objectId;
    public String widgetId;
    public String spaceCode;
    public String content;
    public Map<String, String> extInfo;
    public Map<String, String> logExtInfo;
    public int priority;
    public long gmtStart;
}
