package com.alipay.mobile.socialwidget.service;

/** The message tab's widget service: marks every session of the message tab as read. */
public interface ISocialWidgetService {
    void markAllSessionsRead();
}
