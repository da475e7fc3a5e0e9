/*
 * A Function0 that stores five values at construction: a flag, a session id, a title, a timestamp
 * and a ChatHistoryComponent. On invoke it passes them in that order to
 * ChatHistoryComponent.queryLocalChatRecords and returns the result. The fields are public and not
 * final, so values assigned after construction are the ones the next invoke uses.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryQueryFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    public String sessionId;
    public String title;
    public long timestamp;
    public ChatHistoryComponent history;

    public ChatHistoryQueryFunction(boolean enabled, String sessionId, String title, long timestamp, ChatHistoryComponent history) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The primitives are boxed into the Object array given to the redirect. If it returns
            // a ConstructorCode, none of the five fields is assigned, leaving enabled false,
            // timestamp 0 and the references null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Boolean.valueOf(enabled), sessionId, title, Long.valueOf(timestamp), history});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.enabled = enabled;
        this.sessionId = sessionId;
        this.title = title;
        this.timestamp = timestamp;
        this.history = history;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return ChatHistoryComponent.queryLocalChatRecords(enabled, sessionId, title, timestamp, history);
    }
}
