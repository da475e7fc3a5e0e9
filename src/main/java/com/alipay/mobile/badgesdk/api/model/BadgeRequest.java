package com.alipay.mobile.badgesdk.api.model;

/** A local badge request (the widget whose local badge was clicked away). */
public class BadgeRequest {
    public String spaceCode;
    public String widgetId;
}
