package com.alipay.android.launcher;

import android.app.Activity;

/** Launcher checks on activities. */
public final class LauncherUtil {
    public static final String ALIPAY_LOGIN_ACTIVITY = "com.eg.android.AlipayGphone.AlipayLogin";

    private LauncherUtil() {
    }

    /** Whether the activity is the launcher activity (the login / tab host page). */
    public static boolean isAlipayLoginActivity(Activity activity) {
        return activity != null && ALIPAY_LOGIN_ACTIVITY.equals(activity.getClass().getName());
    }
}
