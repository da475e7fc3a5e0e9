package com.alipay.mobile.framework.util;

import android.content.Context;

import com.alipay.mobile.common.statusbar.StatusBarUtils;

/** Heights of the system bars, read from the platform's dimensions (0 when the platform has none). */
public class SystemBarUtils {
    public static int getStatusBarHeight(Context context) {
        return StatusBarUtils.getStatusBarHeight(context);
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
