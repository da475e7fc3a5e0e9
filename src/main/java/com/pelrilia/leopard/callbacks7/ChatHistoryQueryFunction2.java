/*
 * Holds a ChatHistoryComponent, a session id and a long timestamp. On invoke it passes all three
 * to ChatHistoryComponent.invokeHistoryQuery and returns that result as the function's value. The
 * constructor and invoke each first let a PatchProxy hook, read from the static patchRedirect,
 * replace their body.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import kotlin.jvm.functions.Function0;

public final class ChatHistoryQueryFunction2 implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    public ChatHistoryComponent chatComponent;
    public String sessionId;
    public long timestamp;

    public ChatHistoryQueryFunction2(ChatHistoryComponent chatHistoryComponent, String sessionId, long timestamp) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // The long is boxed with Long.valueOf to fit the Object array the patch hook receives.
            // If the hook returns a ConstructorCode, the three fields are never assigned.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{chatHistoryComponent, sessionId, Long.valueOf(timestamp)});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.chatComponent = chatHistoryComponent;
        this.sessionId = sessionId;
        this.timestamp = timestamp;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The fields are read at call time, so changes made to them after construction reach the
        // query.
        return ChatHistoryComponent.invokeHistoryQuery(this.chatComponent, this.sessionId, this.timestamp);
    }
}
