package com.alipay.android.phone.mobilesdk.permission.guide;

/** Receives the outcome of a permission guide, one result per requested type. */
public interface PermissionGuideCallback {
    void onPermissionGuideResult(PermissionType[] types, PermissionGuideResult[] results);
}
