/*
 * Handles a choice in a secondary interaction popup opened on a multi-image creative message, as a
 * Kotlin Function1. The constructor captures seven values: the delegate, popup helper, view
 * holder, message item, one content item, its position and a list. invoke casts its argument to
 * SecondaryInteractionOptionItem and returns the result of
 * ChatListCreativeMultiImageViewDelegate.handlePopupSelection with all eight values, unless the
 * static changeQuickRedirect hook answers first.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.model.CreativeMsgDataContentItem;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMultiImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class MultiImageOptionFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatListCreativeMultiImageViewDelegate delegate;
    public SecondaryInteractionPopupHelper popupHelper;
    public ChatListCreativeMultiImageViewDelegate.ViewHolder viewHolder;
    public ChatListCreativeMultiImageItem item;
    public CreativeMsgDataContentItem contentItem;
    /**
     * Stored and forwarded unchanged; no range check against list is made here.
     */
    public int position;
    /**
     * Raw List with no element type; it is forwarded as given, without a copy or null check.
     */
    public List list;

    public MultiImageOptionFunction(ChatListCreativeMultiImageViewDelegate delegate, SecondaryInteractionPopupHelper popupHelper, ChatListCreativeMultiImageViewDelegate.ViewHolder viewHolder, ChatListCreativeMultiImageItem item, CreativeMsgDataContentItem contentItem, int position, List list) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // position is boxed with Integer.valueOf because the hook takes an Object array; on a
            // ConstructorCode return the fields keep their defaults, null and 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, popupHelper, viewHolder, item, contentItem, Integer.valueOf(position), list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
            this.delegate = delegate;
            this.popupHelper = popupHelper;
            this.viewHolder = viewHolder;
            this.item = item;
            this.contentItem = contentItem;
            this.position = position;
            this.list = list;
    }

    @Override
    public final Object invoke(Object item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The hook sees the option before the cast below.
            PatchProxyResult result = PatchProxy.proxy(item, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A wrong argument type throws ClassCastException here; null passes through to
        // handlePopupSelection.
        return ChatListCreativeMultiImageViewDelegate.handlePopupSelection(delegate, popupHelper, viewHolder, this.item, contentItem, position, list, (SecondaryInteractionOptionItem) item);
    }
}
