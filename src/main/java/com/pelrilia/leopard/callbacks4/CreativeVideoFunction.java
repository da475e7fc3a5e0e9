/*
 * Wraps ChatListCreativeVideoViewDelegate.buildRecommendSpmParams for one captured item as a
 * Kotlin Function0, so the value is built only when invoke is called. When the static
 * changeQuickRedirect hook is set and PatchProxy reports support, invoke returns the hook's result
 * instead of calling the delegate.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate;

import kotlin.jvm.functions.Function0;

public final class CreativeVideoFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatListCreativeVideoItem item;

    public CreativeVideoFunction(ChatListCreativeVideoItem item) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If this yields a ConstructorCode, the constructor returns before item is assigned
            // and item stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
            this.item = item;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "1" marks invoke; no argument array is passed because invoke takes none.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // item goes to the delegate unchecked, so a null item reaches buildRecommendSpmParams as
        // null.
        return ChatListCreativeVideoViewDelegate.buildRecommendSpmParams(item);
    }
}
