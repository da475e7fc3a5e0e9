/*
 * Adapts an HtmlItemViewDelegate to Kotlin's one-argument function type. When invoked, it casts
 * its argument to HtmlItemViewDelegate.ViewHolder and hands it, with the captured delegate, to the
 * static invokeOnCreateViewHolder. The constructor and invoke each let an installed patch take
 * over first.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class HtmlHolderBinder implements Function1 {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public HtmlItemViewDelegate delegate;

    /**
     * When patch code handles construction, it runs after super and returns early, so delegate
     * stays null unless that code sets it.
     */
    public HtmlHolderBinder(HtmlItemViewDelegate delegate) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object viewHolder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(viewHolder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The delegate field is read at call time, so reassigning it after construction changes
        // which delegate is used. A non-ViewHolder argument throws ClassCastException, and the
        // static call's result is returned unchanged.
        return HtmlItemViewDelegate.invokeOnCreateViewHolder(
            this.delegate,
            (HtmlItemViewDelegate.ViewHolder) viewHolder
        );
    }
}
