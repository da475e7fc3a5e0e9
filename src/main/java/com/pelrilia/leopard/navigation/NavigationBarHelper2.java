/*
 * A single static helper that sets whether the system enforces navigation-bar contrast on the
 * given window.
 */
package com.pelrilia.leopard.navigation;

import android.view.Window;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class NavigationBarHelper2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void setContrastEnforced(Window window, boolean z) {
        window.setNavigationBarContrastEnforced(z);
    }
}
