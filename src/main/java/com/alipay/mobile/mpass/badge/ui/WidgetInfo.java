package com.alipay.mobile.mpass.badge.ui;

/** The badge state of one widget (an entry that can carry a badge). */
public class WidgetInfo {
    public String widgetId;
}
