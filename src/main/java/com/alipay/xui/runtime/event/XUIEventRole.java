package com.alipay.xui.runtime.event;

/** Who raised an XUI event. */
public enum XUIEventRole {
    User, Plugin
}
