/*
 * Kotlin no-argument function bound to a ChatConversationService; invoke returns whatever the
 * static ChatConversationService.supplyValue produces for that service. The static patch redirect
 * is consulted first in both the constructor and invoke.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;

import kotlin.jvm.functions.Function0;

public final class ServiceResultFunction0 implements Function0 {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;

    public ServiceResultFunction0(ChatConversationService service) {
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
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no argument, only this instance and the Object return type go to PatchProxy; a
            // supported result replaces supplyValue.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The service is read at call time; if construction was patched it is still null here.
        return ChatConversationService.supplyValue(service);
    }
}
