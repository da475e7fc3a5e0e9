package com.alipay.xui.request;

/** Stage of an XUI chat item that a status change reports. */
public enum XUIStatus {
    XUIStatusInit, XUIStatusAudio, XUIStatusBiz, XUIStatusTools, XUIStatusToolsInfo, XUIStatusEnd, XUIStatusError;

    /** Code of the stage in reports (its position in this list). */
    public int getValue() {
        return ordinal();
    }
}
