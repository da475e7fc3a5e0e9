/*
 * Adapts a one-argument function call into a call of
 * ChatListCreativeMultiImageViewDelegate.showQuotePopupAt, passing an item, a delegate and a view
 * holder captured at construction along with the per-call argument. Each member first consults the
 * static changeQuickRedirect, and when it is set and the patch proxy handles the call, the patched
 * code replaces the body.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;

import kotlin.jvm.functions.Function1;

public final class ChatListCreativeMultiImageCallback implements Function1 {
    /**
     * Shared by every instance; while it is null, no proxy call is made and each member runs its
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeMultiImageItem item;
    public ChatListCreativeMultiImageViewDelegate delegate;
    public ChatListCreativeMultiImageViewDelegate.ViewHolder viewHolder;

    public ChatListCreativeMultiImageCallback(ChatListCreativeMultiImageItem chatListCreativeMultiImageItem, ChatListCreativeMultiImageViewDelegate chatListCreativeMultiImageViewDelegate, ChatListCreativeMultiImageViewDelegate.ViewHolder viewHolder) {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeMultiImageItem, chatListCreativeMultiImageViewDelegate, viewHolder});
            // When the patch takes over, this body returns before the fields are assigned, so they
            // hold whatever the patch code gives them, null by default.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = chatListCreativeMultiImageItem;
        this.delegate = chatListCreativeMultiImageViewDelegate;
        this.viewHolder = viewHolder;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be an Integer or null, since any other type makes the cast throw
        // ClassCastException. Whatever showQuotePopupAt returns is handed back to the caller as
        // is.
        return ChatListCreativeMultiImageViewDelegate.showQuotePopupAt(this.item, this.delegate, this.viewHolder, (Integer) obj);
    }
}
