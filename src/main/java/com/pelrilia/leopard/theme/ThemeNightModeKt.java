/*
 * Holds one static helper that sets the application's night mode through the given UiModeManager.
 */
package com.pelrilia.leopard.theme;

import android.app.UiModeManager;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ThemeNightModeKt {
    public static ChangeQuickRedirect quickRedirect;

    public static void applyNightMode(UiModeManager instance, int mode) {
        instance.setApplicationNightMode(mode);
    }
}
