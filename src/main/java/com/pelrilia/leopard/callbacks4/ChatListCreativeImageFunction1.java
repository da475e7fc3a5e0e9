/*
 * Adapts a Kotlin one-argument callback onto the static
 * ChatListCreativeImageViewDelegate.sendCreativeRecommend, passing the delegate and item captured
 * at construction ahead of the incoming value. Construction and each invoke first check the static
 * changeQuickRedirect hook. The normal path runs only when that hook is null or does not take the
 * call.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback that hands a String to sendCreativeRecommend together with the
 * captured delegate and item.
 */
public final class ChatListCreativeImageFunction1 implements Function1 {
    /**
     * Static patch hook shared by every instance. While it is null, neither the constructor nor
     * invoke is intercepted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeImageViewDelegate delegate;
    public ChatListCreativeImageItem item;

    /**
     * If the hook is set and PatchProxy returns a ConstructorCode, afterSuper(this) runs and the
     * constructor returns before the assignments below, so delegate and item stay null.
     */
    public ChatListCreativeImageFunction1(ChatListCreativeImageViewDelegate chatListCreativeImageViewDelegate, ChatListCreativeImageItem chatListCreativeImageItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeImageViewDelegate, chatListCreativeImageItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = chatListCreativeImageViewDelegate;
        this.item = chatListCreativeImageItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the hook reports a supported result, that result replaces the normal call and
            // is returned as is.
            PatchProxyResult proxy = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The cast throws ClassCastException when value is not a String, while a null value passes
        // through unchanged. Whatever sendCreativeRecommend returns becomes this callback's
        // result.
        return ChatListCreativeImageViewDelegate.sendCreativeRecommend(this.delegate, this.item, (String) value);
    }
}
