/*
 * One-argument function over a Map. It casts its argument to Map and passes it, with the captured
 * creative image item and text, to ChatListCreativeImageViewDelegate.fillAnimateRouteParams,
 * returning that call's result. Both fields are set once at construction and read at every call. A
 * patch in changeQuickRedirect may intercept construction or invoke.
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

public final class ImageMapBinder implements Function1 {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeImageItem item;
    public String text;

    /**
     * On a patched construction the early return skips both assignments, leaving item and text
     * null unless the patch sets them.
     */
    public ImageMapBinder(ChatListCreativeImageItem item, String text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{item, text});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.text = text;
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
        // The raw Map cast checks no key or value types; a non-Map argument throws
        // ClassCastException.
        return ChatListCreativeImageViewDelegate.fillAnimateRouteParams(
            this.item,
            this.text,
            (Map) t
        );
    }
}
