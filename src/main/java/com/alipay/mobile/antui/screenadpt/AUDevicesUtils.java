package com.alipay.mobile.antui.screenadpt;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Device shape checks for screen adaptation: foldable device, app shown in a split window. */
public class AUDevicesUtils {

    public static boolean isFoldDevice() {
        return isFoldDevice(LauncherApplicationAgent.getInstance().getApplicationContext());
    }

    /** A foldable reports a hinge angle sensor. */
    public static boolean isFoldDevice(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_HINGE_ANGLE);
    }

    /** The activity shares the screen with another window (split or magic window). */
    public static boolean isInMagicWindow(Activity activity) {
        return activity != null && activity.isInMultiWindowMode();
    }
}
