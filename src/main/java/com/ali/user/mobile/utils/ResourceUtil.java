package com.ali.user.mobile.utils;

import com.alipay.mobile.framework.LauncherApplicationAgent;

/** Strings of the sign-in bundle, outside a page. */
public final class ResourceUtil {
    private ResourceUtil() {
    }

    public static String getString(int resId) {
        return LauncherApplicationAgent.getInstance().getApplicationContext().getString(resId);
    }
}
