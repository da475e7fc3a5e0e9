package com.alipay.mobile.framework.performance;

/** Told when an app could not be started (fail) or its start was refused (reject). */
public interface IStartAppExceptionListener {
    void onStartAppFail(String sourceAppId, String targetAppId, String errorCode);

    void onStartAppReject(String sourceAppId, String targetAppId, String rejectReason);
}
