/*
 * Kotlin one-argument function that hands a selected popup option to
 * ChatListCreativeImageViewDelegate.onPopupOptionSelected, along with the delegate, popup helper,
 * view holder and item captured when it was built, and returns whatever that call returns. When
 * the static patchRedirect is set and PatchProxy marks a call as supported, the proxy's
 * constructor code or result is used instead.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

import kotlin.jvm.functions.Function1;

public final class CreativeImageOptionFunction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public ChatListCreativeImageViewDelegate delegate;
    public ChatListCreativeImageItem item;
    public SecondaryInteractionPopupHelper popupHelper;
    public ChatListCreativeImageViewDelegate.ViewHolder viewHolder;

    public CreativeImageOptionFunction(ChatListCreativeImageViewDelegate chatListCreativeImageViewDelegate, SecondaryInteractionPopupHelper secondaryInteractionPopupHelper, ChatListCreativeImageViewDelegate.ViewHolder viewHolder, ChatListCreativeImageItem chatListCreativeImageItem) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeImageViewDelegate, secondaryInteractionPopupHelper, viewHolder, chatListCreativeImageItem});
            if (code != null) {
                code.afterSuper(this);
                // Returning after the proxy's constructor code leaves all four fields unassigned
                // by this constructor.
                return;
            }
        }
        this.delegate = chatListCreativeImageViewDelegate;
        this.popupHelper = secondaryInteractionPopupHelper;
        this.viewHolder = viewHolder;
        this.item = chatListCreativeImageItem;
    }

    @Override
    public Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The argument goes to the proxy under key "1", together with its declared parameter
            // and return types, which are both Object.
            PatchProxyResult proxyResult = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // The cast accepts null but throws ClassCastException for any argument that is not a
        // SecondaryInteractionOptionItem.
        return ChatListCreativeImageViewDelegate.onPopupOptionSelected(this.delegate, this.popupHelper, this.viewHolder, this.item, (SecondaryInteractionOptionItem) obj);
    }
}
