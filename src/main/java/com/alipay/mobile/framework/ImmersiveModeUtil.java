/*
 * Static helpers that set a bar colour and switch the matching light-bar flag on the decor view,
 * keeping every other system UI flag as it was. A null window is ignored.
 */
package com.alipay.mobile.framework;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Colours the status and navigation bars of a window; lightMode = a light bar with dark icons. */
public class ImmersiveModeUtil {
    public static void updateStatusBarColor(Window window, int color, boolean lightMode) {
        if (window == null) {
            return;
        }
        // The window only paints a status bar colour when it draws the system bar backgrounds
        // itself, so this flag is added before the colour is set.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        setFlag(window, View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, lightMode);
    }

    public static void updateNavigationBarColor(Window window, int color, boolean lightMode) {
        if (window == null) {
            return;
        }
        window.setNavigationBarColor(color);
        setFlag(window, View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, lightMode);
    }

    private static void setFlag(Window window, int flag, boolean on) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        // Changes only the one bit. Example: flags 0x0500 with flag 0x2000 gives 0x2500 when on
        // and 0x0500 when off.
        decor.setSystemUiVisibility(on ? flags | flag : flags & ~flag);
    }
}
