/*
 * Returns the WindowInsets.Type.navigationBars() mask, available from Android API 30.
 */
package com.pelrilia.leopard.candyjar.support;

import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class NavigationBarsTypeCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getNavigationBarsType() {
        return WindowInsets.Type.navigationBars();
    }
}
