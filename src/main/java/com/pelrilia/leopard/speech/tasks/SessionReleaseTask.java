/*
 * Defers LPPTTSession.releaseInternal for one session behind the Runnable interface. Calling run
 * checks the patch redirect under id 3, takes the DexAOP route when bit 2 of DexAOPCenter.sFlag is
 * set, or otherwise runs the private body, which checks id 2 before releasing. __run_stub checks
 * id 1 and then calls that same body.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

public final class SessionReleaseTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;

    public SessionReleaseTask(LPPTTSession session) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            // A patch that returns a ConstructorCode takes over construction; afterSuper is
            // applied and session is left null.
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
        LPPTTSession.releaseInternal(session);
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
                // The class object is passed with the instance, and run returns right after, so
                // the private body is not called here on this route.
                DexAOPEntry.java_lang_Runnable_run_proxy(SessionReleaseTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Any throwable, checked or not, is rethrown as the same object through the unchecked
            // generic cast.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
