/*
 * Kotlin one-argument function that forwards a String to
 * ChatListCreativeMultiImageViewDelegate.sendCreativeRecommend and returns that call's result. The
 * view delegate and multi-image item captured at construction are passed along with it. PatchProxy
 * may take over construction or invoke while changeQuickRedirect is non-null.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;

import kotlin.jvm.functions.Function1;

public final class MultiImageBindAction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeMultiImageItem item;
    public ChatListCreativeMultiImageViewDelegate viewDelegate;

    public MultiImageBindAction(ChatListCreativeMultiImageViewDelegate chatListCreativeMultiImageViewDelegate, ChatListCreativeMultiImageItem chatListCreativeMultiImageItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeMultiImageViewDelegate, chatListCreativeMultiImageItem});
            // A non-null code object runs afterSuper and returns, leaving both viewDelegate and
            // item null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The parameter order is delegate then item, and every invoke reuses this same pair.
        this.viewDelegate = chatListCreativeMultiImageViewDelegate;
        this.item = chatListCreativeMultiImageItem;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument is cast to String; any other type throws ClassCastException, while null is
        // passed on to sendCreativeRecommend.
        return ChatListCreativeMultiImageViewDelegate.sendCreativeRecommend(this.viewDelegate, this.item, (String) obj);
    }
}
