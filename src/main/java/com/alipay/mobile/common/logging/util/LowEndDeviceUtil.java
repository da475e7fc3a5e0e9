/*
 * Decides once per process whether the device is low-end and caches the answer in a static, so
 * later calls ignore their context and a lookup that throws stays false.
 */
package com.alipay.mobile.common.logging.util;

import android.app.ActivityManager;
import android.content.Context;

/** Low-end device test: the system's low-RAM flag, or at most 2 GB of memory. */
public class LowEndDeviceUtil {
    /**
     * 2 GB in bytes, 2147483648; exactly this much memory still counts as low-end, and a totalMem
     * of 0 never does.
     */
    private static final long LOW_END_MEMORY = 2L * 1024 * 1024 * 1024;
    private static Boolean sLowEnd;

    public static boolean isLowEndDevice(Context context) {
        if (sLowEnd == null) {
            boolean lowEnd = false;
            try {
                ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                am.getMemoryInfo(info);
                lowEnd = am.isLowRamDevice() || (info.totalMem > 0 && info.totalMem <= LOW_END_MEMORY);
            } catch (Throwable ignored) {
            }
            sLowEnd = lowEnd;
        }
        return sLowEnd;
    }
}
