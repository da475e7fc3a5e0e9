package com.alipay.mobile.rome.pushservice.model;

/** Outcome of an important notification: success, the code and its message. */
public class ImportantNotificationResult {
    public boolean success;
    public int resultCode;
    public String resultMsg;

    public ImportantNotificationResult(boolean success, ImportantNotificationResultCode code) {
        this.success = success;
        this.resultCode = code.code;
        this.resultMsg = code.msg;
    }
}
