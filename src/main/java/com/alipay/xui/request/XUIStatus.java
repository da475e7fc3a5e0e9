package com.alipay.xui.request;

/** Stage of an XUI chat item that a status change reports. */
public enum XUIStatus {
    XUIStatusInit, XUIStatusAudio, XUIStatusBiz, XUIStatusTools, XUIStatusToolsInfo, XUIStatusEnd, XUIStatusError
}
