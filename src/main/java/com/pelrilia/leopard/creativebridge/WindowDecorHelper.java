/*
 * Passes the flag to Window.setDecorFitsSystemWindows, which Android provides from API level 30,
 * so callers must check the level first.
 */
package com.pelrilia.leopard.creativebridge;

import android.view.Window;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class WindowDecorHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyDecorFit(Window window, boolean fitsSystemWindows) {
        window.setDecorFitsSystemWindows(fitsSystemWindows);
    }
}
