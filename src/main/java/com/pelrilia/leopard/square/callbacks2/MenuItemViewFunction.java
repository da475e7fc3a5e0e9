/*
 * A no-argument Kotlin function that returns MenuItemViewDelegate.onMenuItemViewAction for the
 * View and MenuItem captured at construction. A supported patch in changeQuickRedirect can take
 * over construction or invoke.
 */
package com.pelrilia.leopard.square.callbacks2;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem;

import kotlin.jvm.functions.Function0;

public final class MenuItemViewFunction implements Function0<Object> {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItem menuItem;
    public View view;

    /**
     * If a patch handles construction, neither field is assigned here. Both stay null unless
     * afterSuper sets them.
     */
    public MenuItemViewFunction(View view, MenuItem menuItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, menuItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.menuItem = menuItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // The patch's result replaces the delegate call entirely when the patch reports
            // support.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The view comes first and the menu item second, matching the constructor order, and the
        // result is returned unchanged.
        return MenuItemViewDelegate.onMenuItemViewAction(this.view, this.menuItem);
    }
}
