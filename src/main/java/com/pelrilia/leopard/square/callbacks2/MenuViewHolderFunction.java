/*
 * A no-argument Kotlin function that returns MenuItemViewDelegate.onViewHolderAction for the view
 * holder captured at construction. A supported patch in changeQuickRedirect can replace
 * construction or invoke.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class MenuViewHolderFunction implements Function0<Object> {
    // Set by the hot-patch framework to redirect these methods
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItemViewDelegate.ViewHolder viewHolder;

    /**
     * The holder parameter becomes the viewHolder field, which stays null when a patch handles
     * construction and afterSuper does not set it.
     */
    public MenuViewHolderFunction(MenuItemViewDelegate.ViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch short-circuits invoke and returns its own result.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The delegate's result is passed back unchanged, null included.
        return MenuItemViewDelegate.onViewHolderAction(this.viewHolder);
    }
}
