/*
 * Kotlin one-argument function bound to a ChatConversationService that casts its argument to
 * String and returns the result of the static ChatConversationService.handleText. Both the
 * constructor and invoke consult the static patch redirect first.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;

import kotlin.jvm.functions.Function1;

public final class TextFunction1 implements Function1 {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;

    public TextFunction1(ChatConversationService service) {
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
    public final Object invoke(Object text) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument, this instance and Object.class for parameter and return type go to
            // PatchProxy; a supported result is returned instead of calling handleText.
            PatchProxyResult result = PatchProxy.proxy(text, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-String argument throws ClassCastException; null passes through the cast.
        return ChatConversationService.handleText(service, (String) text);
    }
}
