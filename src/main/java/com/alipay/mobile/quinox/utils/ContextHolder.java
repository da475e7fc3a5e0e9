package com.alipay.mobile.quinox.utils;

import android.content.Context;

/** The application context, set by LauncherApplication as soon as it has one. */
public final class ContextHolder {
    private static Context sContext;

    private ContextHolder() {
    }

    public static void setContext(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        return sContext;
    }
}
