/*
 * Wraps one ChatListCreativeMusicItem as a Kotlin no-argument function whose invoke passes the
 * stored item to ChatListCreativeMusicDelegate.invokeMusicItem and returns that call's result. The
 * constructor and invoke each consult the static patch hook first.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.ChatListCreativeMusicItem;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMusicDelegate;

import kotlin.jvm.functions.Function0;

public final class ChatListCreativeMusicFunction implements Function0 {

    // Hot-patch redirect hook, set by the instant-run framework.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatListCreativeMusicItem item;

    public ChatListCreativeMusicFunction(ChatListCreativeMusicItem chatListCreativeMusicItem) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy returns constructor code, only its afterSuper step runs and the item
            // assignment below is skipped, so item stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatListCreativeMusicItem});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.item = chatListCreativeMusicItem;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result replaces the whole body: its value is returned as is and
            // invokeMusicItem is not called.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ChatListCreativeMusicDelegate.invokeMusicItem(this.item);
    }
}
