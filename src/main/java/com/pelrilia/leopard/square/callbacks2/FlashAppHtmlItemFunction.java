/*
 * Wraps FlashAppHtmlItemViewDelegate.updateHolderHeight as a one-argument Kotlin function bound to
 * one delegate and one view holder. The argument given at invoke time is cast to Integer and
 * forwarded, and the static method's result is returned. When changeQuickRedirect is non-null,
 * PatchProxy can claim construction or invoke before the plain path runs.
 */
package com.pelrilia.leopard.square.callbacks2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.delegate.FlashAppHtmlItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class FlashAppHtmlItemFunction implements Function1 {
    // When set, PatchProxy may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppHtmlItemViewDelegate delegate;
    public FlashAppHtmlItemViewDelegate.ViewHolder viewHolder;

    public FlashAppHtmlItemFunction(FlashAppHtmlItemViewDelegate flashAppHtmlItemViewDelegate, FlashAppHtmlItemViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppHtmlItemViewDelegate, viewHolder});
            // When PatchProxy returns a ConstructorCode, afterSuper runs and this constructor
            // leaves delegate and viewHolder unassigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = flashAppHtmlItemViewDelegate;
        this.viewHolder = viewHolder;
    }

    @Override
    // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // A claimed call returns PatchProxy's result and skips the cast below.
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast accepts an Integer or null; any other argument type throws ClassCastException
        // before updateHolderHeight is reached.
        return FlashAppHtmlItemViewDelegate.updateHolderHeight(this.delegate, this.viewHolder, (Integer) obj);
    }
}
