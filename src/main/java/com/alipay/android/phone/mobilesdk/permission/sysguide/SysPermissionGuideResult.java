package com.alipay.android.phone.mobilesdk.permission.sysguide;

/**
 * Outcome of a system permission request. guideCode: -1 already granted (nothing asked), 0 granted
 * by the user, 1 not asked (no live activity), 2 denied by the user.
 */
public class SysPermissionGuideResult {
    /** The business scene of the request answered. */
    public String guideBiz;
    public String guidePermission;
    public int guideCode;
}
