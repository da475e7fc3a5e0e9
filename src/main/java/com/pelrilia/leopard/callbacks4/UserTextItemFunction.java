/*
 * Resets the layout height of one user text view holder on demand, as a Kotlin Function0 whose
 * invoke returns what UserTextItemViewDelegate$onBindViewHolder$2.resetLayoutHeight returns for
 * the captured holder. When the static changeQuickRedirect hook is set and PatchProxy reports
 * support, invoke returns the hook's result instead.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate;
import com.pelrilia.leopard.chat.conversation.ui.delegate.UserTextItemViewDelegate$onBindViewHolder$2;

import kotlin.jvm.functions.Function0;

public final class UserTextItemFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserTextItemViewDelegate.ViewHolder viewHolder;

    public UserTextItemFunction(UserTextItemViewDelegate.ViewHolder viewHolder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If this returns a ConstructorCode, the constructor ends before viewHolder is
            // assigned and it stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.viewHolder = viewHolder;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "1" marks invoke; no arguments are passed because invoke takes none.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The holder goes to resetLayoutHeight without a null check.
        return UserTextItemViewDelegate$onBindViewHolder$2.resetLayoutHeight(this.viewHolder);
    }
}
