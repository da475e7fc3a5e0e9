package com.alipay.mobile.security.widget.utils;

import com.ali.user.mobile.log.AliUserLog;

/** Logging of the desktop-widget data service. */
public final class WidgetLogUtils {
    private WidgetLogUtils() {
    }

    public static void debug(String tag, String msg) {
        AliUserLog.d(tag, msg);
    }
}
