/*
 * Kotlin Function0 that returns ChatListCreativeMultiImageViewDelegate.getRecommendSpmParams for
 * the multi-image item captured at construction. Construction and invoke each yield to PatchProxy
 * first while changeQuickRedirect is set.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;

import kotlin.jvm.functions.Function0;

public final class MultiImageItemInvoker implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeMultiImageItem item;

    public MultiImageItemInvoker(ChatListCreativeMultiImageItem chatListCreativeMultiImageItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeMultiImageItem});
            if (code != null) {
                // In this case afterSuper runs instead, so item stays null.
                code.afterSuper(this);
                return;
            }
        }
        this.item = chatListCreativeMultiImageItem;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no argument to forward, only this, the redirect, the key and the Object return
            // type are passed.
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The item is read on each call, so a later change to the field affects the next result.
        return ChatListCreativeMultiImageViewDelegate.getRecommendSpmParams(this.item);
    }
}
