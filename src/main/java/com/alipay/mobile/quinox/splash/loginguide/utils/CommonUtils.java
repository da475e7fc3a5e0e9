package com.alipay.mobile.quinox.splash.loginguide.utils;

import android.app.ActivityManager;
import android.content.Context;

public class CommonUtils {
    /** A device the system counts as low on memory. */
    public static boolean isLowConfigDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }
}
