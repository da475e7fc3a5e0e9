/*
 * Kotlin one-argument function that calls ChatListCreativeMultiImageViewDelegate.openPreviewAt
 * with the delegate, item, image list and view holder it captured, plus its argument cast to
 * Integer, and returns that call's result. A set static patchRedirect whose proxy reports the call
 * as supported supplies the result instead.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class CreativeMultiImageIndexFunction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public ChatListCreativeMultiImageViewDelegate delegate;
    /**
     * Raw List held by reference, not copied, so changes the caller later makes to it are seen
     * when openPreviewAt is called.
     */
    public List images;
    public ChatListCreativeMultiImageItem item;
    public ChatListCreativeMultiImageViewDelegate.ViewHolder viewHolder;

    public CreativeMultiImageIndexFunction(ChatListCreativeMultiImageViewDelegate chatListCreativeMultiImageViewDelegate, ChatListCreativeMultiImageItem chatListCreativeMultiImageItem, List list, ChatListCreativeMultiImageViewDelegate.ViewHolder viewHolder) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeMultiImageViewDelegate, chatListCreativeMultiImageItem, list, viewHolder});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves all four fields unassigned by this constructor.
                return;
            }
        }
        this.delegate = chatListCreativeMultiImageViewDelegate;
        this.item = chatListCreativeMultiImageItem;
        this.images = list;
        this.viewHolder = viewHolder;
    }

    @Override
    public Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast accepts null and throws ClassCastException for any argument that is not an
        // Integer.
        return ChatListCreativeMultiImageViewDelegate.openPreviewAt(this.delegate, this.item, this.images, this.viewHolder, (Integer) obj);
    }
}
