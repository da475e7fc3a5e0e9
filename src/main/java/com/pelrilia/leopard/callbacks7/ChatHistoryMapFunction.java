/*
 * A stateless Function1 that casts its argument to Map and returns whatever
 * ChatHistoryComponent.isMyCollectionEntry gives for it. When the static changeQuickRedirect is
 * set and PatchProxy reports isSupported, proxy.result is returned instead and no cast takes
 * place.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryMapFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatHistoryMapFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object entry) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(entry, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast is checked only at run time. A non-Map argument throws ClassCastException here,
        // while null passes the cast and reaches isMyCollectionEntry.
        return ChatHistoryComponent.isMyCollectionEntry((Map) entry);
    }
}
