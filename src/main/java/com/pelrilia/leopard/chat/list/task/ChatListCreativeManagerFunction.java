/*
 * A stateless one-argument function that casts its argument to ImageContent, passes it to
 * ChatListCreativeManager.needsImageUpload and returns the result. It has no instance fields, so
 * one instance can serve any number of calls.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.message.ImageContent;
import com.pelrilia.leopard.chat.list.ChatListCreativeManager;

import kotlin.jvm.functions.Function1;

public final class ChatListCreativeManagerFunction implements Function1 {
    /**
     * Static and shared; null keeps both members on their own code.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ChatListCreativeManagerFunction() {
        // A hot patch may take over the constructor body.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This overload passes no arguments because the constructor takes none.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // null passes the cast, but any argument that is not an ImageContent throws
        // ClassCastException before needsImageUpload runs.
        return ChatListCreativeManager.needsImageUpload((ImageContent) obj);
    }
}
