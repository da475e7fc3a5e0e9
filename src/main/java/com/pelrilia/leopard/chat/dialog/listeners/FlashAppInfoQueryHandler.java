/*
 * Passes a query result to a FlashVersionAdapter. invoke casts its argument to
 * FlashAppInfoQueryResultPB and calls FlashVersionAdapter.handleSelectSuccess with the adapter
 * stored at construction, then returns that call's result. The adapter is captured once and read
 * on every invoke. A non-null changeQuickRedirect lets PatchProxy run instead of the constructor
 * body or invoke.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.dialog.FlashVersionAdapter;

import kotlin.jvm.functions.Function1;

public final class FlashAppInfoQueryHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashVersionAdapter adapter;

    public FlashAppInfoQueryHandler(FlashVersionAdapter adapter) {
    	super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy supplies constructor code, it runs after super and this.adapter is not
            // assigned on this path.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object result) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Key "1" is checked first, and a supported result replaces the adapter call.
            PatchProxyResult proxyResult = PatchProxy.proxy(result, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Any argument that is not a FlashAppInfoQueryResultPB throws ClassCastException here;
        // null passes the cast.
        return FlashVersionAdapter.handleSelectSuccess(this.adapter, (FlashAppInfoQueryResultPB) result);
    }

}
