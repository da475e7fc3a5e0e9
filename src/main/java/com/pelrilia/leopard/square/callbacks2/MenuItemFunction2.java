/*
 * A no-argument Kotlin function that returns the result of MenuItemViewDelegate.onMenuItemAction
 * for the delegate and menu item captured at construction. A supported patch in
 * changeQuickRedirect can replace construction or invoke.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;
import com.pelrilia.leopard.flashApp.fragment.square.model.MenuItem;

import kotlin.jvm.functions.Function0;

public final class MenuItemFunction2 implements Function0<Object> {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItemViewDelegate delegate;
    public MenuItem menuItem;

    /**
     * A patched constructor returns before either field is assigned. Both stay null unless
     * afterSuper sets them.
     */
    public MenuItemFunction2(MenuItemViewDelegate delegate, MenuItem menuItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, menuItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
        this.menuItem = menuItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When the patch reports support, its result is returned and the delegate is never
            // consulted.
            if (result.isSupported) {
                return result.result;
            }
        }
        // Both captured values are passed through in field order, and the delegate's result is
        // returned unchanged.
        return MenuItemViewDelegate.onMenuItemAction(this.delegate, this.menuItem);
    }
}
