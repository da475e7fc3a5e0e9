package com.alipay.mobile.rome.pushservice.model;

/** Result codes of showing an important notification or asking for its permission. */
public enum ImportantNotificationResultCode {
    SUCCESS(200, "success"),
    INVALID_INPUT_PARAMS(400, "invalid input params"),
    INVALID_BIZ_CODE(401, "invalid biz code"),
    USER_CANCEL(402, "user cancel"),
    VIEW_ERROR(500, "view error"),
    THREAD_ERROR(501, "not on the main thread"),
    SYSTEM_ERROR(502, "system error");

    public final int code;
    public final String msg;

    ImportantNotificationResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
