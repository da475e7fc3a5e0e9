/*
 * Zero-argument Kotlin function that keeps one MenuItemViewDelegate.ViewHolder. On each invoke it
 * returns the result of MenuItemViewDelegate.dispatchRequestFavoriteLayout for that holder, unless
 * PatchProxy takes the call over first.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.MenuItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class MenuItemLabelFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MenuItemViewDelegate.ViewHolder holder;

    public MenuItemLabelFunction(MenuItemViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder});
            if (code != null) {
                // With a non-null ConstructorCode, afterSuper(this) runs and the assignment is
                // skipped, leaving holder null unless that call sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.holder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // The patched result.result is returned as is, and dispatchRequestFavoriteLayout is
            // not called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // No result is kept between calls: each invoke calls the delegate again with the holder
        // currently stored.
        return MenuItemViewDelegate.dispatchRequestFavoriteLayout(this.holder);
    }
}
