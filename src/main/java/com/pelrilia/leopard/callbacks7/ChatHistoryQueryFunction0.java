/*
 * A zero-argument Kotlin function. It captures a refresh flag and a ChatHistoryComponent, and when
 * invoked returns the result of
 * ChatHistoryComponent$queryHistoryChatRecord$2.queryHistoryChatRecord for them. As in the other
 * callbacks, a supported PatchProxy result from the static changeQuickRedirect cuts short both
 * construction and invocation.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent$queryHistoryChatRecord$2;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryQueryFunction0 implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed unchanged to queryHistoryChatRecord; it stays false if the constructor returns
     * through the redirect path.
     */
    public boolean refresh;
    public ChatHistoryComponent chatHistoryComponent;

    public ChatHistoryQueryFunction0(boolean refresh, ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf because PatchProxy takes constructor
            // arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(refresh), chatHistoryComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.refresh = refresh;
        this.chatHistoryComponent = chatHistoryComponent;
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
        // Arguments go refresh first, then the component, the reverse of neither; same order as
        // the constructor.
        return ChatHistoryComponent$queryHistoryChatRecord$2.queryHistoryChatRecord(this.refresh, this.chatHistoryComponent);
    }
}
