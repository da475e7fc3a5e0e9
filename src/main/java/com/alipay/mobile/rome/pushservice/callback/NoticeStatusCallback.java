package com.alipay.mobile.rome.pushservice.callback;

/** Result of a notification-permission query or request: success, a code (200, 202, 403 ...) and a message. */
public interface NoticeStatusCallback {
    void onResult(boolean success, int code, String message);
}
