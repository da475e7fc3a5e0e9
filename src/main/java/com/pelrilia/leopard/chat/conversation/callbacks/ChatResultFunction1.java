/*
 * Wraps a ChatConversationService as a Kotlin one-argument callback that casts its argument to
 * ChatResult and forwards both to the static handleChatResult, returning its result. The
 * constructor and invoke each check the static patch redirect first, and a supported patch result
 * replaces the normal path.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.model.ChatResult;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;

import kotlin.jvm.functions.Function1;

public final class ChatResultFunction1 implements Function1 {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;

    public ChatResultFunction1(ChatConversationService service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service});
            // A non-null constructor patch runs its own post-super step and returns early, so
            // service is never assigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
    }

    @Override
    public final Object invoke(Object chatResult) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(chatResult, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Arguments that are not ChatResult instances fail with ClassCastException before the
        // service is reached.
        return ChatConversationService.handleChatResult(service, (ChatResult) chatResult);
    }
}
