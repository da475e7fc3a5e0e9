/*
 * Wraps ChatListCreativeVideoViewDelegate.sendRecommendMessage as a one-argument function, with
 * the delegate and item fixed at construction and the string supplied on each call. A set
 * changeQuickRedirect lets a patch replace the body of either the constructor or invoke.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate;

import kotlin.jvm.functions.Function1;

public final class ChatListCreativeVideoCallback implements Function1 {
    /**
     * Static, so one patch hook covers all instances; null disables every proxy check.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeVideoViewDelegate delegate;
    public ChatListCreativeVideoItem item;

    public ChatListCreativeVideoCallback(ChatListCreativeVideoViewDelegate chatListCreativeVideoViewDelegate, ChatListCreativeVideoItem chatListCreativeVideoItem) {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeVideoViewDelegate, chatListCreativeVideoItem});
            // A non-null ConstructorCode means the patch owns construction, and returning here
            // skips the assignments to delegate and item.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.delegate = chatListCreativeVideoViewDelegate;
        this.item = chatListCreativeVideoItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            // Only a supported result short-circuits; an unsupported one falls through to the
            // normal call.
            if (result.isSupported) {
                return result.result;
            }
        }
        // Casting to String accepts null but throws ClassCastException for any other type.
        return ChatListCreativeVideoViewDelegate.sendRecommendMessage(this.delegate, this.item, (String) obj);
    }
}
