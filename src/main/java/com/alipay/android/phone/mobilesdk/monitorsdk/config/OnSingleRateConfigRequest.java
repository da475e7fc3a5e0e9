package com.alipay.android.phone.mobilesdk.monitorsdk.config;

/**
 * Reads a single code's monitor config (key MIDDLEWARE_MONITOR_SDK_RULE_ + code) from the config
 * service.
 */
public interface OnSingleRateConfigRequest {
    String getConfig(String key);
}
