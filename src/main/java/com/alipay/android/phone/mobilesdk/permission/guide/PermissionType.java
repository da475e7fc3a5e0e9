package com.alipay.android.phone.mobilesdk.permission.guide;

/** Permissions a guide can be shown for, with the Android permission each stands for. */
public enum PermissionType {
    MICROPHONE("android.permission.RECORD_AUDIO");

    private final String androidPermission;

    PermissionType(String androidPermission) {
        this.androidPermission = androidPermission;
    }

    public String getAndroidPermission() {
        return androidPermission;
    }
}
