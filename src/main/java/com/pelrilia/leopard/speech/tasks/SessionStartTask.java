/*
 * Queues LPPTTSession.startInternal for one session as a Runnable. run first asks the static patch
 * redirect under id 3. If that does not handle it, bit 2 of DexAOPCenter.sFlag decides between
 * handing the task to DexAOPEntry and calling the private body, which checks id 2 before starting.
 * __run_stub checks id 1 before that same body.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

public final class SessionStartTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;

    public SessionStartTask(LPPTTSession session) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session});
            // When the patch returns a ConstructorCode, afterSuper is called on this and the
            // session assignment is skipped.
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
        // A supported patch under id 2 or 3 returns early, so startInternal is then not called for
        // this task.
        LPPTTSession.startInternal(session);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(SessionStartTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Whatever startInternal or the proxies throw leaves run as the same throwable, never
            // wrapped.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
