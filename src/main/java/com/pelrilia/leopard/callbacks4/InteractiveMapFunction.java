/*
 * Captures a user image item, its ImageContent, a list and a text into a one-argument Kotlin
 * function. invoke forwards these four values together with a map to
 * ChatListCreativeInteractiveViewDelegate.fillRouteParams and returns that call's result. Patch
 * ids "0" and "1" can replace construction and invoke respectively.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.conversation.ui.UserImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeInteractiveViewDelegate;

import java.util.ArrayList;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class InteractiveMapFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UserImageItem item;
    public ImageContent content;
    /**
     * Raw ArrayList held by reference, so later changes by its owner are visible when invoke runs.
     */
    public ArrayList items;
    public String text;

    public InteractiveMapFunction(UserImageItem item, ImageContent image, ArrayList items, String text) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // A returned ConstructorCode skips the assignments below, leaving all four fields null
            // unless afterSuper sets them.
            ConstructorCode constructorCodePatchProxy = PatchProxy.proxy(changeQuickRedirect2, "0", new Object[]{item, image, items, text});
            if (constructorCodePatchProxy != null) {
                constructorCodePatchProxy.afterSuper(this);
                return;
            }
        }
        this.item = item;
        this.content = image;
        this.items = items;
        this.text = text;
    }

    @Override
    public final Object invoke(Object params) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (changeQuickRedirect2 != null) {
            // The map argument and the argument and return types go to patch id "1". A supported
            // result is returned unchanged.
            PatchProxyResult patchProxyResultProxy = PatchProxy.proxy(params, this, changeQuickRedirect2, "1", Object.class, Object.class);
            if (patchProxyResultProxy.isSupported) {
                return patchProxyResultProxy.result;
            }
        }
        // The captured values come first and the invoke argument last. Anything that is not a Map
        // throws ClassCastException at the cast, while null passes through.
        return ChatListCreativeInteractiveViewDelegate.fillRouteParams(item, content, items, text, (Map) params);
    }
}
