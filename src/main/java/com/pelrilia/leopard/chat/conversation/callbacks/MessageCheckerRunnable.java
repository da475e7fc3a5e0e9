/*
 * Runnable bound to one ChatMessageChecker that, when run, calls the static
 * ChatMessageChecker.runCheck with that checker. run consults the patch redirect, then either
 * hands this object to DexAOPEntry when the DexAOP flag bit is set or calls the private body;
 * __run_stub leads to the same body. Each method checks the redirect on its own, so a patch can
 * replace construction, either entry or the body independently.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.ChatMessageChecker;

public final class MessageCheckerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be taken over by PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null if a constructor patch returns code; the unpatched body would then pass null to
     * runCheck.
     */
    public ChatMessageChecker checker;

    public MessageCheckerRunnable(ChatMessageChecker checker) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{checker});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.checker = checker;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // checker is read here at run time, not fixed at construction, since the field is public
        // and mutable.
        ChatMessageChecker.runCheck(checker);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(MessageCheckerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from any branch, including the patch and DexAOP calls, leave run
            // unchanged through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
