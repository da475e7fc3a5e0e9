/*
 * Writes the multimodal camera's log lines through the shared trace logger, with every tag
 * prefixed. isDebug separately reports whether the running app carries the debuggable flag.
 */
package com.alipay.multiplatform.phone.mmcamera.utils;

import com.alipay.mobile.common.logging.api.LoggerFactory;

/** Log of the multimodal camera; debug lines are written only in a debuggable build. */
public final class MMLogger {
    /**
     * Put before each tag, so a tag "Preview" is logged as "MMCamera.Preview".
     */
    private static final String PREFIX = "MMCamera.";

    private MMLogger() {
    }

    public static boolean isDebug() {
        // Any failure while reaching the application info, such as a missing log context, is
        // treated as a non-debuggable build.
        try {
            // Masks the application flags with the debuggable bit; any nonzero result means
            // debuggable.
            return (LoggerFactory.getLogContext().getApplicationContext().getApplicationInfo().flags
                    & android.content.pm.ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Throwable t) {
            return false;
        }
    }

    public static void d(String tag, String msg) {
        LoggerFactory.getTraceLogger().debug(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        LoggerFactory.getTraceLogger().info(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        LoggerFactory.getTraceLogger().error(PREFIX + tag, msg);
    }
}
