package com.alipay.xmedia.common.biz.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alipay.mobile.quinox.utils.ContextHolder;

/** App facts for the media modules. */
public final class AppUtils {
    private AppUtils() {
    }

    /** True for a debuggable build of the app. */
    public static boolean isDebug() {
        Context context = ContextHolder.getContext();
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
