/*
 * Checks runtime permissions through the given context and answers true only when none of the
 * named permissions is denied.
 */
package com.alipay.android.phone.androidannotations.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/** Runtime permission checks. */
public class PermissionUtils {
    /** True when every given permission is granted. */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // A null context or null array answers false, while an empty array skips the loop and
        // answers true.
        if (context == null || permissions == null) return false;
        for (String permission : permissions) {
            // Null entries are skipped rather than counted as denied; the first denied permission
            // ends the check with false.
            if (permission != null && context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) return false;
        }
        return true;
    }
}
