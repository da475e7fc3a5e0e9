/*
 * Holds a session and an ErrorCode so LPPTTSession.notifyError can be called later from a
 * Runnable. run consults the static patch redirect under id 3, then either passes the task to
 * DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set or runs the private body. That body checks
 * id 2 before notifying. __run_stub checks id 1 and calls that same body.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.middleware.speech.ErrorCode;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

public final class ErrorNotifyTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;
    public ErrorCode error;

    public ErrorNotifyTask(LPPTTSession session, ErrorCode error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, error});
            // When the patch supplies a ConstructorCode, afterSuper runs on this instance, and
            // session and error keep their null defaults.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.error = error;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields are public and mutable, so this uses whatever values they hold when the task
        // runs, not necessarily those given to the constructor.
        LPPTTSession.notifyError(session, error);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(ErrorNotifyTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Anything thrown by notifyError or the proxy leaves run as the same object, since the
            // generic cast is unchecked and never wraps.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
