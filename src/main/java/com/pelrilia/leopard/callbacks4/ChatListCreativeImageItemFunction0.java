/*
 * Kotlin zero-argument callback that returns ChatListCreativeImageViewDelegate.getBaseSpmParams
 * for the captured item. The params are computed again on every invoke rather than once at
 * construction. A static patch hook can take over both construction and invoke.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeImageItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeImageViewDelegate;

import kotlin.jvm.functions.Function0;

public final class ChatListCreativeImageItemFunction0 implements Function0 {
    /**
     * Shared patch hook. A null value means no call is intercepted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatListCreativeImageItem item;

    /**
     * When the hook supplies a ConstructorCode, the early return skips the assignment and item
     * stays null.
     */
    public ChatListCreativeImageItemFunction0(ChatListCreativeImageItem chatListCreativeImageItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeImageItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = chatListCreativeImageItem;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // item is read at call time, so reassigning the public field changes which item the params
        // come from.
        return ChatListCreativeImageViewDelegate.getBaseSpmParams(this.item);
    }
}
