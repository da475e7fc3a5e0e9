/*
 * Turns a ChatConversationService into a Kotlin one-argument function that casts its argument to
 * ErrorInfo and returns whatever the static handleErrorInfo yields for that service and value. The
 * static patch redirect is consulted first in both the constructor and invoke.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;

import kotlin.jvm.functions.Function1;

public final class ErrorInfoFunction1 implements Function1 {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;

    public ErrorInfoFunction1(ChatConversationService service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
    }

    @Override
    public final Object invoke(Object errorInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(errorInfo, this, redirect, "1", Object.class, Object.class);
            // A supported patch result is returned as is and the service handler is not called.
            if (result.isSupported) {
                return result.result;
            }
        }
        // Passing anything other than an ErrorInfo or null throws ClassCastException.
        return ChatConversationService.handleErrorInfo(service, (ErrorInfo) errorInfo);
    }
}
