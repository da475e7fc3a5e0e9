/*
 * Adapts a ChatConversationService into a Kotlin one-argument function: invoke casts its argument
 * to Boolean and hands it, with the stored service, to the static handleBooleanResult, returning
 * whatever that yields. Both the constructor and invoke first consult the shared static patch
 * redirect.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;

import kotlin.jvm.functions.Function1;

public final class BooleanResultFunction1 implements Function1 {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only by the unpatched constructor path; stays null when a patch takes over construction.
     */
    public ChatConversationService service;

    public BooleanResultFunction1(ChatConversationService service) {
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
    public final Object invoke(Object flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(flag, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null argument passes the cast as null; any argument that is not a Boolean throws
        // ClassCastException here.
        return ChatConversationService.handleBooleanResult(service, (Boolean) flag);
    }
}
