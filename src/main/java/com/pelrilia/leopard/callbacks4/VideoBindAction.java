/*
 * Kotlin one-argument function that passes a Map to
 * ChatListCreativeVideoViewDelegate.fillSectionParams, together with the video item captured at
 * construction, and returns that call's result. While changeQuickRedirect is non-null, PatchProxy
 * is consulted first at construction and at invoke.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeVideoItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeVideoViewDelegate;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class VideoBindAction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeVideoItem videoItem;

    public VideoBindAction(ChatListCreativeVideoItem chatListCreativeVideoItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeVideoItem});
            if (code != null) {
                // afterSuper runs on this path, so videoItem is never set and stays null.
                code.afterSuper(this);
                return;
            }
        }
        this.videoItem = chatListCreativeVideoItem;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result is returned as is, and fillSectionParams does not run.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // This is a raw Map cast: a non-Map argument throws ClassCastException, and the key and
        // value types are not checked.
        return ChatListCreativeVideoViewDelegate.fillSectionParams(this.videoItem, (Map) obj);
    }
}
