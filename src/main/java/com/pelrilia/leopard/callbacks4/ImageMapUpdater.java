/*
 * One-argument function over a Map. It casts its argument to Map and passes it, with the single
 * captured creative image item, to ChatListCreativeImageViewDelegate.fillSectionParams, returning
 * whatever that call gives. The item is fixed at construction and read on every call. A patch in
 * changeQuickRedirect may take over either step.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ImageMapUpdater implements Function1 {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeImageItem item;

    /**
     * When patch code handles construction, item is not assigned here.
     */
    public ImageMapUpdater(ChatListCreativeImageItem item) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
    }

    @Override
    public final Object invoke(Object t) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(t, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Map argument throws ClassCastException, and the raw cast leaves key and value
        // types unchecked.
        return ChatListCreativeImageViewDelegate.fillSectionParams(
            this.item,
            (Map) t
        );
    }
}
