/*
 * A Kotlin zero-argument function that, each time it is invoked, calls
 * MessageCenterListAdapter.dispatchMarkRead with the DbMessage, adapter and view holder captured
 * at construction, and returns that call's result. It keeps no state beyond those three
 * references, so repeated invokes repeat the same dispatch. The static patch hook is checked
 * before construction and before invoke.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.message.MessageCenterListAdapter;
import com.pelrilia.leopard.message.db.bean.DbMessage;
import com.chad.library.adapter.base.BaseViewHolder;

import kotlin.jvm.functions.Function0;

public final class MessageItemSupplier implements Function0 {
    // Patch hook; when set, calls go through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    public DbMessage message;
    public MessageCenterListAdapter adapter;
    public BaseViewHolder holder;

    /**
     * The parameter order is message, adapter, holder, which is the same order dispatchMarkRead
     * receives them in.
     */
    public MessageItemSupplier(DbMessage message, MessageCenterListAdapter adapter, BaseViewHolder holder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{message, adapter, holder});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.message = message;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This proxy overload takes no argument array because invoke has no parameters. A
            // supported result replaces dispatchMarkRead's result entirely.
            PatchProxyResult patchProxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result;
            }
        }
        // Whatever dispatchMarkRead returns, including null, is returned to the caller as-is.
        return MessageCenterListAdapter.dispatchMarkRead(message, adapter, holder);
    }
}
