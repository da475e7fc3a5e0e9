/*
 * Kotlin two-argument function that casts its arguments to String and MiddleSection and returns
 * what the static ChatConversationService.handleSectionText yields for the stored service. When
 * the static patch redirect is set, invoke packs its arguments for PatchProxy and returns the
 * patch result if supported.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;

import kotlin.jvm.functions.Function2;

public final class MiddleSectionFunction2 implements Function2 {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;

    public MiddleSectionFunction2(ChatConversationService service) {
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
    public final Object invoke(Object text, Object section) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Packs the two arguments at indexes 0 and 1 and Object.class at indexes 2 to 4; the
            // order of the assignments does not matter, only each index.
            Object[] os = new Object[5];
            os[0] = text;
            os[2] = Object.class;
            os[1] = section;
            os[3] = Object.class;
            os[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(os, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Wrong argument types throw ClassCastException; nulls pass the casts unchanged.
        return ChatConversationService.handleSectionText(service, (String) text, (MiddleSection) section);
    }
}
