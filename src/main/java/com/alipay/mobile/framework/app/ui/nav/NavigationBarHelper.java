package com.alipay.mobile.framework.app.ui.nav;

import android.os.Build;
import android.view.View;
import android.view.Window;

/** The system navigation bar's look. */
public final class NavigationBarHelper {
    private NavigationBarHelper() {
    }

    /** light = dark buttons on a light bar (API 26+; older systems keep their buttons). */
    public static void setNavigationBarButtonColorLight(boolean light, Window window, View decorView) {
        if (decorView == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
    }
}
