package com.alipay.android.phone.mobilesdk.permission.sysguide;

/** Gets the outcome of a system permission request made through PermissionGuideService. */
public interface SysPermissionGuideCallback {
    void onRequestPermissionsResult(SysPermissionGuideResult result);
}
