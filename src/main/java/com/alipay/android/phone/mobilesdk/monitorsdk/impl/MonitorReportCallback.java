package com.alipay.android.phone.mobilesdk.monitorsdk.impl;

/** Told whether a monitor call of a code was reported, and why not. */
public interface MonitorReportCallback {
    void onResult(String code, boolean success, String errorCode, String errorInfo, String traceId);
}
