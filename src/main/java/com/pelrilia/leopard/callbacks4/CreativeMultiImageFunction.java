/*
 * Kotlin no-argument function that calls ChatListCreativeMultiImageViewDelegate.onImagesRendered
 * with the view holder and item it captured, and returns that call's result. If the static
 * patchRedirect is set and PatchProxy marks a call as supported, the proxy's constructor code or
 * result replaces the normal path.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;

import kotlin.jvm.functions.Function0;

public final class CreativeMultiImageFunction implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public ChatListCreativeMultiImageItem item;
    public ChatListCreativeMultiImageViewDelegate.ViewHolder viewHolder;

    public CreativeMultiImageFunction(ChatListCreativeMultiImageViewDelegate.ViewHolder viewHolder, ChatListCreativeMultiImageItem chatListCreativeMultiImageItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{viewHolder, chatListCreativeMultiImageItem});
            if (code != null) {
                code.afterSuper(this);
                // This early return skips the field assignments, so viewHolder and item are not
                // assigned by this constructor.
                return;
            }
        }
        this.viewHolder = viewHolder;
        this.item = chatListCreativeMultiImageItem;
    }

    @Override
    public Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // invoke takes no argument, so only this instance and the Object return type are
            // passed to the proxy.
            PatchProxyResult proxyResult = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        return ChatListCreativeMultiImageViewDelegate.onImagesRendered(this.viewHolder, this.item);
    }
}
