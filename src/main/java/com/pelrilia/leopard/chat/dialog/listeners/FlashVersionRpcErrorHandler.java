/*
 * Routes an RPC failure from a version selection to a FlashVersionAdapter. invoke casts its
 * argument to RpcError and calls FlashVersionAdapter.handleSelectError with the stored adapter,
 * then returns that call's result. FlashAppInfoQueryHandler wraps handleSelectSuccess in the same
 * way. While changeQuickRedirect is set, PatchProxy may take over the constructor or invoke.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.RpcError;
import com.pelrilia.leopard.chat.dialog.FlashVersionAdapter;

import kotlin.jvm.functions.Function1;

public final class FlashVersionRpcErrorHandler implements Function1 {
	public FlashVersionAdapter adapter;
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashVersionRpcErrorHandler(FlashVersionAdapter adapter) {
    	super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When this returns constructor code, this.adapter is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result for key "1" is returned instead of calling the adapter.
            PatchProxyResult proxyResult = PatchProxy.proxy(error, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // A wrong argument type throws ClassCastException; null passes the cast.
        return FlashVersionAdapter.handleSelectError(this.adapter, (RpcError) error);
    }

}
