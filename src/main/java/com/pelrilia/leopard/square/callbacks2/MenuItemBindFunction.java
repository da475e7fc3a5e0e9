/*
 * A no-argument Kotlin function that calls MenuItemViewDelegate.onMenuItemBind with four values
 * captured at construction: the delegate, a View, a MenuItem and a position. It returns that
 * call's result. A supported patch in changeQuickRedirect replaces either step.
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

public final class MenuItemBindFunction implements Function0<Object> {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItemViewDelegate delegate;
    public MenuItem menuItem;
    public int position;
    public View view;

    /**
     * The arguments are stored in fields in a different order from the constructor's parameters,
     * but invoke passes them back in that same delegate, view, menuItem, position order.
     */
    public MenuItemBindFunction(MenuItemViewDelegate delegate, View view, MenuItem menuItem, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int position is boxed with Integer.valueOf so it fits the Object array handed to
            // the patch.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, view, menuItem, Integer.valueOf(position)});
            if (code != null) {
                code.afterSuper(this);
                // After a patched construction, the reference fields stay null and position stays
                // 0 unless afterSuper sets them.
                return;
            }
        }
        this.delegate = delegate;
        this.view = view;
        this.menuItem = menuItem;
        this.position = position;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The delegate's return value is passed through unchanged.
        return MenuItemViewDelegate.onMenuItemBind(this.delegate, this.view, this.menuItem, this.position);
    }
}
