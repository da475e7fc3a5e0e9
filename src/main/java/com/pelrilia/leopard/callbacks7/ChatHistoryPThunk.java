/*
 * Kotlin no-argument function that returns the result of
 * ChatHistoryComponent.clearLiveCallSessionIdInternal for the component captured at construction.
 * The constructor and invoke each give the static patch redirect the first chance to handle the
 * call. invoke returns the patched result when the redirect reports support.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryPThunk implements Function0 {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sole input to clearLiveCallSessionIdInternal; it stays unset when a patched constructor
     * returns before the assignment.
     */
    public ChatHistoryComponent /* com.pelrilia.leopard.chat.element.ChatHistoryComponent */ chatHistory;

    public ChatHistoryPThunk(ChatHistoryComponent /* com.pelrilia.leopard.chat.element.ChatHistoryComponent */ chatHistory) {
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
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The field is read at call time, not when the thunk is built, so reassigning this public
        // field later changes which component is cleared.
        return ChatHistoryComponent.clearLiveCallSessionIdInternal(this.chatHistory);
    }
}
