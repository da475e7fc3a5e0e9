package com.alipay.android.phone.home.util;

/** Layout style of the home page. */
public enum HomeStyleEnum {
    LAYOUT_NONE
}
