package com.alipay.mobile.badgesdk.api.model;

import java.io.Serializable;
import java.util.Map;

/** One badge (corner mark) of a badge space: the widget it marks, its content ("." = red point, digits, text). */
public class BadgeInfo implements Serializable {
    public String objectId;
    public String widgetId;
    public String spaceCode;
    public String content;
    public int priority;
    public Map<String, String> extInfo;
    public Map<String, String> logExtInfo;

    @Override
    public String toString() {
        return "BadgeInfo{objectId=" + objectId + ", widgetId=" + widgetId + ", spaceCode=" + spaceCode
                + ", content=" + content + ", priority=" + priority + ", extInfo=" + extInfo + "}";
    }
}
