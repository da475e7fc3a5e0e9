/*
 * Holds a ChatConversationService and a MiddleSection and, when run, calls the static
 * ChatConversationService.applySection with them. run first lets a patch take over, then routes
 * through DexAOPEntry when the DexAOP flag bit is set, otherwise runs the private body;
 * __run_stub, the stub interface entry, calls that same body. The constructor, both entries and
 * the body each consult the shared static redirect independently.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;

public final class SectionRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;
    /**
     * Section handed to applySection; null if a constructor patch skipped the assignment.
     */
    public MiddleSection section;

    public SectionRunnable(ChatConversationService service, MiddleSection section) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service, section});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.section = section;
    }

    /**
     * Shared body of run and __run_stub; returning early here after a supported patch means
     * applySection is not called.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatConversationService.applySection(service, section);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(SectionRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
