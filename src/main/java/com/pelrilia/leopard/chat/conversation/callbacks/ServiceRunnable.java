/*
 * Runnable bound to a ChatConversationService that, when run, calls the static
 * ChatConversationService.runServiceTask with it. run checks the patch redirect, then either hands
 * itself to DexAOPEntry when the DexAOP flag bit is set or runs the private body; __run_stub, from
 * the stub interface, also leads to that body. Each method checks the shared static redirect on
 * its own.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;

public final class ServiceRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;

    public ServiceRunnable(ChatConversationService service) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Only the unpatched path stores the service; a constructor patch that returns code leaves
        // it null.
        this.service = service;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatConversationService.runServiceTask(service);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch here replaces the stub entry entirely, so neither the private body nor
        // its own patch check runs.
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ServiceRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Rethrows its argument under an erased type so checked exceptions escape run unwrapped; the
     * RuntimeException return type exists only for the throw expression at the call site.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
