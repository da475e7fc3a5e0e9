/*
 * Zero-argument Kotlin function that keeps a PagerSnapLoadingItemViewDelegate and one of its
 * ViewHolders. On each invoke it returns what PagerSnapLoadingItemViewDelegate.updateHeight gives
 * for the pair, unless PatchProxy takes the call over first.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.PagerSnapLoadingItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class PagerSnapLoadingFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PagerSnapLoadingItemViewDelegate delegate;
    /**
     * Kept with the delegate so that a deferred invoke still targets the holder it was created
     * for.
     */
    public PagerSnapLoadingItemViewDelegate.ViewHolder holder;

    public PagerSnapLoadingFunction(PagerSnapLoadingItemViewDelegate pagerSnapLoadingItemViewDelegate, PagerSnapLoadingItemViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{pagerSnapLoadingItemViewDelegate, viewHolder});
            // A non-null ConstructorCode runs afterSuper(this) instead of the assignments, leaving
            // delegate and holder null unless that call sets them.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = pagerSnapLoadingItemViewDelegate;
        this.holder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // The patched result.result is returned as is, and updateHeight is skipped.
                return result.result;
            }
        }
        // The fields are read at invoke time and nothing is cached, so each invoke calls
        // updateHeight again with the current pair.
        return PagerSnapLoadingItemViewDelegate.updateHeight(this.delegate, this.holder);
    }
}
