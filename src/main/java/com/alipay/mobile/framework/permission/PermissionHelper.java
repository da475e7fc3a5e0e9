package com.alipay.mobile.framework.permission;

import android.Manifest;
import android.os.Build;

/** Permission names for a request. */
public class PermissionHelper {
    /** The permissions to request; the extra description (none here) is shown by the system dialog's guide. */
    public static String[] addExtraDescriptionToPermissions(String[] permissions, String description) {
        return permissions;
    }

    /** The permission that reads the user's photos on this system. */
    public static String getPhotoPermission() {
        return Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.READ_EXTERNAL_STORAGE;
    }
}
