package com.alipay.xui.runtime.task;

/** Status of an XUI task as reported to XUISendTaskCallback. */
public enum XUITaskStatus {
}
