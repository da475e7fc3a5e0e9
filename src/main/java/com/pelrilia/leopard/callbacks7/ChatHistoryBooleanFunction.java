/*
 * Kotlin one-argument function that passes a Boolean argument, together with the captured
 * ChatHistoryComponent, to ChatHistoryComponent.applyRedDotVisible and returns that call's result.
 * The constructor stores the component. invoke consults the static patch redirect first and
 * returns the patch's result instead when the redirect reports support.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryBooleanFunction implements Function1 {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component passed as the first argument of applyRedDotVisible on every unpatched invoke.
     */
    public ChatHistoryComponent /* com.pelrilia.leopard.chat.element.ChatHistoryComponent */ chatHistory;

    public ChatHistoryBooleanFunction(ChatHistoryComponent /* com.pelrilia.leopard.chat.element.ChatHistoryComponent */ chatHistory) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{chatHistory});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.chatHistory = chatHistory;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast to Boolean throws ClassCastException for any other argument type, while a null
        // argument passes through to applyRedDotVisible as null.
        return ChatHistoryComponent.applyRedDotVisible(this.chatHistory, (Boolean) obj);
    }
}
