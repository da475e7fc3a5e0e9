package com.alipay.mobile.common.lbs;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Location helpers shared by the LBS callers. */
public final class LBSCommonUtil {
    private LBSCommonUtil() {
    }

    /** True when the app holds the fine or the coarse location permission. */
    public static boolean hasLocationPermission() {
        Context context = LauncherApplicationAgent.getInstance().getApplicationContext();
        if (context == null) {
            return false;
        }
        return context.checkSelfPermission("android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission("android.permission.ACCESS_COARSE_LOCATION") == PackageManager.PERMISSION_GRANTED;
    }
}
