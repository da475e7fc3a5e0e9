package com.alipay.mobile.mpass.badge.model;

/** How a badge shows. */
public enum BadgeStyle {
    POINT, NUM, TEXT, NONE
}
