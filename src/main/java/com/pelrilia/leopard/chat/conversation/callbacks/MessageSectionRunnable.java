/*
 * Captures a ChatConversationService, a Message and a MiddleSection and, when run, passes all
 * three to the static ChatConversationService.applyMessageSection. run checks the shared patch
 * redirect, then either gives this instance and its class to DexAOPEntry or calls the private body
 * directly; __run_stub reaches the same body. The fields are set by the unpatched constructor and
 * read only when the body runs.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.message.Message;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;

public final class MessageSectionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;
    /**
     * The message handed to applyMessageSection together with the section; both stay null if
     * construction was patched.
     */
    public Message restoredMessage;
    public MiddleSection section;

    public MessageSectionRunnable(ChatConversationService service, Message restoredMessage, MiddleSection section) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service, restoredMessage, section});
            if (code != null) {
                // Patched construction skips the three assignments below, so the runnable would
                // later forward nulls.
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.restoredMessage = restoredMessage;
        this.section = section;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // No null checks are made here; whatever the fields hold at this moment is forwarded as
        // is.
        ChatConversationService.applyMessageSection(service, restoredMessage, section);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through DexAOP when its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(MessageSectionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast is unchecked, so the original Throwable, checked or not, propagates without
     * wrapping; the RuntimeException return type only lets the caller write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
