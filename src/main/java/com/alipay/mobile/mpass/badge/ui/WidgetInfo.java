package com.alipay.mobile.mpass.badge.ui;

/** The badge state of one widget (an entry that can carry a badge). */
public class WidgetInfo {
    public String widgetId;
    /** Badge style (BadgeView.STYLE_*) and the count or 1 for a point. */
    public int style;
    public int msgCount;
}
