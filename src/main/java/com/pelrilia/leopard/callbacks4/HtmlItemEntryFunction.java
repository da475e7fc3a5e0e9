/*
 * Binds one HtmlItemViewDelegate holder into a one-argument Kotlin function. Each invoke returns
 * whatever HtmlItemViewDelegate.isEntryForHolder gives for that holder and the passed map entry. A
 * patch registered under id "1" can supply the result instead.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class HtmlItemEntryFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItemViewDelegate.ViewHolder viewHolder;

    public HtmlItemEntryFunction(HtmlItemViewDelegate.ViewHolder holder) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{holder});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        // The holder is fixed for the function's lifetime; every invoke tests against this same
        // holder.
        this.viewHolder = holder;
    }

    @Override
    public final Object invoke(Object entry) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The patch receives the entry together with the argument and return types. When it is
            // supported, its result is returned without calling the delegate.
            PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(entry, this, changeQuickRedirect2, "1", Object.class, Object.class);
            if (patchProxyResultProxy.isSupported) {
                return patchProxyResultProxy.result;
            }
        }
        // The cast throws ClassCastException for anything other than a Map.Entry. A null argument
        // passes the cast and is forwarded as null.
        return HtmlItemViewDelegate.isEntryForHolder(viewHolder, (Map.Entry) entry);
    }
}
