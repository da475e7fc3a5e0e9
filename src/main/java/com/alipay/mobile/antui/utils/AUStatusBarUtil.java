package com.alipay.mobile.antui.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.Window;

/** Status-bar helpers of the AntUI kit. */
public final class AUStatusBarUtil {
    private AUStatusBarUtil() {
    }

    /** The system status bar height in pixels (0 when the system does not say). */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Lays the page out under the status bar, which is painted in color. */
    public static void setFullScreenTranslucent(Activity activity, int color) {
        if (activity == null) {
            return;
        }
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }
}
