/*
 * Binds a ChatConversationService, a text string and a MiddleSection and, when run, passes them to
 * the static ChatConversationService.applySectionText. run checks the patch redirect, then either
 * passes itself and its class to DexAOPEntry or calls the private body; __run_stub also reaches
 * that body. Fields are written only by the unpatched constructor and read when the body runs.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.ChatConversationService;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;

public final class SectionTextRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatConversationService service;
    /**
     * Text passed to applySectionText alongside section; no null or empty check is made before
     * forwarding.
     */
    public String text;
    public MiddleSection section;

    public SectionTextRunnable(ChatConversationService service, String text, MiddleSection section) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{service, text, section});
            if (code != null) {
                // Patched construction ends here after afterSuper, leaving service, text and
                // section null.
                code.afterSuper(this);
                return;
            }
        }
        this.service = service;
        this.text = text;
        this.section = section;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ChatConversationService.applySectionText(service, text, section);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(SectionTextRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Never returns: the unchecked generic cast lets any Throwable, including checked ones, be
     * thrown from a method that declares none.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
