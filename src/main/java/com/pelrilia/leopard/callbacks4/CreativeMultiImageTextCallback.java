/*
 * Kotlin Function1 that takes a Map and returns
 * ChatListCreativeMultiImageViewDelegate.fillRouteParams applied to the captured item, content
 * item and text plus that map. The three values are fixed at construction, so one instance always
 * fills the map for the same content entry. A supported redirect on changeQuickRedirect replaces
 * the whole call and supplies the return value.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMsgDataContentItem;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CreativeMultiImageTextCallback implements Function1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeMultiImageItem item;
    public CreativeMsgDataContentItem contentItem;
    public String text;

    public CreativeMultiImageTextCallback(ChatListCreativeMultiImageItem item, CreativeMsgDataContentItem contentItem, String text) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The three arguments are boxed in parameter order. When a ConstructorCode is
            // returned, the early return skips all three assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, contentItem, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.contentItem = contentItem;
        this.text = text;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        ChatListCreativeMultiImageItem chatListCreativeMultiImageItem = this.item;
        CreativeMsgDataContentItem creativeMsgDataContentItem = this.contentItem;
        String str = this.text;
        // The map arrives as an untyped Object and is cast without a check, so a non-Map throws
        // ClassCastException. It is passed last, after the captured item, content item and text,
        // in that order.
        return ChatListCreativeMultiImageViewDelegate.fillRouteParams(chatListCreativeMultiImageItem, creativeMsgDataContentItem, str, (Map) obj);
    }
}
