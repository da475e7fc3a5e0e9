package com.alipay.mobile.quinox.splash.loginguide.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public class CommonUtils {
    /** A device the system counts as low on memory. */
    public static boolean isLowConfigDevice(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.isLowRamDevice();
    }

    /** Huawei devices on Android 9 can leave a switched tab's page unmeasured; the launcher lays it out again. */
    public static boolean shouldDoHuaweiAndroid9Fix() {
        return Build.VERSION.SDK_INT == 28 && "huawei".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
