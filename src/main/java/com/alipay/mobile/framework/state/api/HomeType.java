package com.alipay.mobile.framework.state.api;

/** The home page's state (IHomeStatusService): the original home with its head. */
public enum HomeType {
    ORIGINAL_HEAD
}
