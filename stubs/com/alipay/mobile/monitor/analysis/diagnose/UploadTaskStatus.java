/*
 * Stand-in for the monitor SDK's log-upload result callback (the SDK can't be had); see MonitorContext.
 */
package com.alipay.mobile.monitor.analysis.diagnose;

public interface UploadTaskStatus {
    enum Code { FAIL }

    void onFail(Code code, String msg);

    void onSuccess(String msg);
}
