/*
 * Defers a call to ChatConversationService.postErrorInfo with a captured service, text and
 * ErrorInfo until the Runnable runs. run checks the shared patch redirect, then either passes this
 * instance and its class to DexAOPEntry or invokes the private body itself; __run_stub also
 * reaches that body. The three fields are filled only by the normal constructor path and are read
 * when the body runs, not when the object is built.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.model.ErrorInfo;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;

public final class ConversationErrorRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;
    public String text;
    public ErrorInfo it;

    public ConversationErrorRunnable(ChatConversationService service, String text, ErrorInfo it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service, text, it});
            // When a constructor patch is present, its afterSuper step runs and the early return
            // leaves all three fields null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.text = text;
        this.it = it;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The public fields are read at run time, so values assigned to them after construction
        // are what gets posted.
        ChatConversationService.postErrorInfo(service, text, it);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ConversationErrorRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws its argument under an erased type variable so checked exceptions pass out of run,
     * which declares none; it never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
