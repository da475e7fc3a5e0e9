/*
 * Holds one session so LPPTTSession.stopInternal can run later through the Runnable interface. run
 * checks the patch redirect, then chooses between DexAOPEntry and the private body by bit 2 of
 * DexAOPCenter.sFlag. __run_stub runs the private body after its own redirect check. The three
 * methods use separate patch ids: 3 for run, 1 for __run_stub and 2 for the body.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

public final class SessionStopTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;

    public SessionStopTask(LPPTTSession session) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            // A ConstructorCode from the patch means afterSuper is applied and session keeps its
            // null default.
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
        LPPTTSession.stopInternal(session);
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
                // For sFlag 6, 6 & 2 is 2 and the proxy takes over; for sFlag 4, 4 & 2 is 0 and
                // the body runs below.
                DexAOPEntry.java_lang_Runnable_run_proxy(SessionStopTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // The unchecked generic cast lets any throwable leave run unwrapped.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
