/*
 * Kotlin Function1 that takes a Map and returns whatever
 * ChatListCreativeMultiImageViewDelegate.fillSectionParams returns for the captured item and that
 * map. When changeQuickRedirect is set and PatchProxy reports the call as supported, invoke
 * returns the redirect's result instead.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class CreativeMultiImageMapCallback implements Function1 {

    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeMultiImageItem item;

    public CreativeMultiImageMapCallback(ChatListCreativeMultiImageItem item) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a ConstructorCode is returned, item is never assigned, and a later invoke passes
            // null as the item.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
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
        // The raw argument is cast to Map without a type check. A non-Map argument throws
        // ClassCastException here, while null passes through to fillSectionParams.
        return ChatListCreativeMultiImageViewDelegate.fillSectionParams(chatListCreativeMultiImageItem, (Map) obj);
    }
}
