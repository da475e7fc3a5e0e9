package com.alipay.mobile.beehive.util;

import com.alipay.mobile.common.logging.util.LoggingUtil;

/** Whether this is a debuggable build (debug-only entrances and mock data). */
public final class DebugUtil {
    private DebugUtil() {
    }

    public static boolean isDebug() {
        return LoggingUtil.isDebuggable(null);
    }
}
