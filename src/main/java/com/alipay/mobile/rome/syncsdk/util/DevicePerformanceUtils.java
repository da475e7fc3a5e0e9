package com.alipay.mobile.rome.syncsdk.util;

import android.app.ActivityManager;
import android.content.Context;

import com.alipay.mobile.common.logging.util.LowEndDeviceUtil;

/**
 * Device performance level that sizes the sync thread pools: LOW for low-end devices, HIGH with 8+ cores
 * and 6 GB+ memory, MEDIUM otherwise. Worked out once.
 */
public class DevicePerformanceUtils {
    public enum Level { HIGH, MEDIUM, LOW }

    private static Level level;

    public static synchronized Level getDevicePerformanceLevel() {
        if (level == null) {
            Context ctx = AppContextHelper.getApplicationContext();
            if (ctx == null || LowEndDeviceUtil.isLowEndDevice(ctx)) {
                level = Level.LOW;
            } else {
                ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
                ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
                if (am != null) am.getMemoryInfo(mi);
                boolean big = Runtime.getRuntime().availableProcessors() >= 8 && mi.totalMem >= 6L * 1024 * 1024 * 1024;
                level = big ? Level.HIGH : Level.MEDIUM;
            }
            LogUtils.i("DevicePerformanceUtils", "level=" + level);
        }
        return level;
    }
}
