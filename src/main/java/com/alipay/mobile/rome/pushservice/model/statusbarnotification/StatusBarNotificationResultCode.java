/*
 * Each constant pairs a numeric code with its message: 200 for success, 401 to 404 for a bad
 * request or a switched-off setting, 501 for a call off the main thread.
 */
package com.alipay.mobile.rome.pushservice.model.statusbarnotification;

/** Result codes of showing or cancelling a local status-bar notification. */
public enum StatusBarNotificationResultCode {
    SUCCESS(200, "success"),
    INVALID_BIZ_CODE(401, "invalid biz code"),
    INVALID_NOTIFICATION_ID(402, "no such notification"),
    SYSTEM_SWITCH_OFF(403, "notifications are off"),
    CHANNEL_SWITCH_OFF(404, "notification channel is off"),
    INVALID_THREAD(501, "not on the main thread");

    public final int code;
    public final String msg;

    StatusBarNotificationResultCode(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
