/*
 * Reads the platform's status_bar_height dimension in pixels, answering 0 when that resource id
 * cannot be found.
 */
package com.alipay.mobile.common.statusbar;

import android.content.Context;

/** Status bar measures. */
public class StatusBarUtils {
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
