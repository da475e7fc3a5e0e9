package com.alipay.mobile.security.util;

import com.alipay.mobile.base.config.SimpleConfigGetter;

public class AuthUtil {
    /** Config gesture_disable_in_startup: "yes" skips the gesture lock while the process starts. */
    public static boolean isGestureDisableInStartup() {
        return "yes".equals(SimpleConfigGetter.INSTANCE.getConfig("gesture_disable_in_startup"));
    }
}
