/*
 * Adapts ChatListCreativeManager.isImageMissingCloudId to Kotlin's Function1, so it can go
 * wherever a one-argument function is expected, such as the mapper that ChatListCreativePredicate
 * holds. The constructor and invoke each first offer the call to the static quickRedirect hook
 * through PatchProxy.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.message.Content;
import com.pelrilia.leopard.chat.list.ChatListCreativeManager;

import kotlin.jvm.functions.Function1;

public final class ChatListContentMapper implements Function1 {

    /**
     * Hook shared by every instance; while it is null, each method runs its plain body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public ChatListContentMapper() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object item) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // Id "1" marks invoke; a supported result replaces the check entirely.
            PatchProxyResult proxy = PatchProxy.proxy(item, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // An item that is not a Content makes this cast throw ClassCastException before the
        // manager is reached.
        return ChatListCreativeManager.isImageMissingCloudId((Content) item);
    }
}
