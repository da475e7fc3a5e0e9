/*
 * Adapts ChatListCreativeVideoViewDelegate.fillVideoParams to a Kotlin Function1: the captured
 * video item is fixed at construction and the call's argument supplies the parameter map. Before
 * the delegate runs, the static changeQuickRedirect hook may answer the call through PatchProxy
 * and its result is returned instead.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CreativeVideoMapFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatListCreativeVideoItem item;

    public CreativeVideoMapFunction(ChatListCreativeVideoItem item) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode ends the constructor early, leaving item null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
            this.item = item;
    }

    @Override
    public final Object invoke(Object pVParams) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The raw argument reaches the hook before any cast, so a patched body sees it even
            // when it is not a Map.
            PatchProxyResult result = PatchProxy.proxy(pVParams, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Unchecked cast: a non-Map argument throws ClassCastException here, while null passes the
        // cast and reaches fillVideoParams as null.
        return ChatListCreativeVideoViewDelegate.fillVideoParams(item, (Map) pVParams);
    }
}
