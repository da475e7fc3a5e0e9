package com.alipay.android.phone.home.data.model;

/**
 * Which part of the home head a space info update is for: the head (top four, grid) or the title bar.
 */
public enum ENUM_TARGET {
    HEAD,
    TITLE
}
