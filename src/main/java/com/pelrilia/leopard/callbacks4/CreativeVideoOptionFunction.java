/*
 * Handles a choice made in a secondary interaction popup for a creative video message, as a Kotlin
 * Function1. The delegate, popup helper, view holder and video item are captured when the popup is
 * set up; the chosen option arrives as the argument to invoke. invoke casts it to
 * SecondaryInteractionOptionItem and returns whatever
 * ChatListCreativeVideoViewDelegate.handleOptionSelected returns, unless the static
 * changeQuickRedirect hook answers first through PatchProxy.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionOptionItem;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

import kotlin.jvm.functions.Function1;

public final class CreativeVideoOptionFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatListCreativeVideoViewDelegate delegate;
    public SecondaryInteractionPopupHelper popupHelper;
    public ChatListCreativeVideoViewDelegate.ViewHolder viewHolder;
    public ChatListCreativeVideoItem item;

    public CreativeVideoOptionFunction(ChatListCreativeVideoViewDelegate delegate, SecondaryInteractionPopupHelper popupHelper, ChatListCreativeVideoViewDelegate.ViewHolder viewHolder, ChatListCreativeVideoItem item) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // All four arguments go to the hook in declaration order; a ConstructorCode return
            // skips the assignments below, so every field stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{delegate, popupHelper, viewHolder, item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
            this.delegate = delegate;
            this.popupHelper = popupHelper;
            this.viewHolder = viewHolder;
            this.item = item;
    }

    @Override
    public final Object invoke(Object item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The hook receives the uncast option, so a patched body does not depend on its type.
            PatchProxyResult result = PatchProxy.proxy(item, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-SecondaryInteractionOptionItem argument throws ClassCastException here; null
        // passes the cast unchanged.
        return ChatListCreativeVideoViewDelegate.handleOptionSelected(delegate, popupHelper, viewHolder, this.item, (SecondaryInteractionOptionItem) item);
    }
}
