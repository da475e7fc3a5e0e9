/*
 * Kotlin one-argument function that casts its argument to LiveCallHistoryController and passes it,
 * with the captured conversation id, to ChatHistoryComponent.queryLiveCallHistory, returning that
 * call's result. A hot-patch redirect that reports isSupported returns its own result first.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.livecall.LiveCallHistoryController;

import kotlin.jvm.functions.Function1;

public final class LiveCallHistoryQueryFunction implements Function1 {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Id forwarded as the first argument of queryLiveCallHistory.
     */
    public String conversationId;

    public LiveCallHistoryQueryFunction(String conversationId) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch builds the object, afterSuper runs and the id is not stored.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{conversationId});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.conversationId = conversationId;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // The patch check comes before the cast, so a supporting patch receives the argument
            // whatever its type.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // An argument of another type throws ClassCastException here. A null argument passes the
        // cast and reaches queryLiveCallHistory as null.
        return ChatHistoryComponent.queryLiveCallHistory(this.conversationId, (LiveCallHistoryController) obj);
    }
}
