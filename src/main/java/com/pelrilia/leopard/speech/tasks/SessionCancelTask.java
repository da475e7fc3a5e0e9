/*
 * Wraps one session so that LPPTTSession.cancelInternal runs when the task runs, letting the
 * cancel be queued as a Runnable. run checks the static patch redirect, then hands itself to
 * DexAOPEntry if bit 2 of DexAOPCenter.sFlag is set, or else calls the private body. __run_stub
 * reaches the same body after its own redirect check.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

public final class SessionCancelTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;

    public SessionCancelTask(LPPTTSession session) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            // With a ConstructorCode from the patch, afterSuper is called and session stays null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The session is read when the task runs, so a value written to the public field after
        // construction is the one cancelled.
        LPPTTSession.cancelInternal(session);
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
            // Let DexAOP intercept the run when enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SessionCancelTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // The catch covers the patch check and the DexAOP proxy as well as cancelInternal;
            // each throwable leaves run unchanged.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
