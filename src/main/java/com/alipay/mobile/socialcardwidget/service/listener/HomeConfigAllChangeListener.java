package com.alipay.mobile.socialcardwidget.service.listener;

/** Told when a home config key changes: the key and its new value. */
public interface HomeConfigAllChangeListener {
    void onConfigChange(String key, String value);
}
