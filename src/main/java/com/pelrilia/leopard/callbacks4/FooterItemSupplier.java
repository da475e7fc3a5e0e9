/*
 * Acts as a zero-argument Kotlin function that, when invoked, runs
 * FooterItemViewDelegate.onCancelCollect. It passes the delegate, view holder, list item and
 * context bound at construction. invoke returns the delegate method's result unchanged. The
 * constructor and invoke check the static $redirectTarget first. When it is set and PatchProxy
 * supports the call, they take PatchProxy's path instead.
 */
package com.pelrilia.leopard.callbacks4;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.FooterListItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class FooterItemSupplier implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;
    public Context context;
    public FooterItemViewDelegate delegate;
    public FooterListItem listItem;
    public FooterItemViewDelegate.ViewHolder viewHolder;

    /**
     * The parameter order (delegate, viewHolder, listItem, context) differs from the field
     * declaration order but matches the order later passed to onCancelCollect.
     */
    public FooterItemSupplier(FooterItemViewDelegate delegate, FooterItemViewDelegate.ViewHolder viewHolder, FooterListItem listItem, Context context) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{delegate, viewHolder, listItem, context});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                // On this path the four fields are not assigned here and stay null unless the
                // ConstructorCode sets them.
                return;
            }
        }
        this.delegate = delegate;
        this.viewHolder = viewHolder;
        this.listItem = listItem;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Nothing is computed locally; the supplier's value is whatever onCancelCollect returns.
        return FooterItemViewDelegate.onCancelCollect(this.delegate, this.viewHolder, this.listItem, this.context);
    }
}
