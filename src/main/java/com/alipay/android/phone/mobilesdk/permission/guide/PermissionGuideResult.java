package com.alipay.android.phone.mobilesdk.permission.guide;

/** Outcome of a permission guide for one permission. */
public enum PermissionGuideResult {
    GRANTED, DENIED
}
