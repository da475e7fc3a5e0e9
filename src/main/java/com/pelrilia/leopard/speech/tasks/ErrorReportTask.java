/*
 * Defers LPPTTSession.reportError for one session and ErrorCode behind the Runnable interface.
 * Calling run walks three gates in order: the patch redirect under id 3, then the DexAOP route
 * taken when bit 2 of DexAOPCenter.sFlag is set, then the private body, which checks id 2 before
 * reporting. __run_stub checks id 1 and reaches the same body.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.middleware.speech.ErrorCode;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

public final class ErrorReportTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;
    public ErrorCode error;

    public ErrorReportTask(LPPTTSession session, ErrorCode error) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, error});
            // A non-null ConstructorCode means the patch built the object; afterSuper is called
            // and the field assignments are skipped.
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
        LPPTTSession.reportError(session, error);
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
                // The route is taken only when that bit is set: sFlag 2 or 6 sends the task to the
                // proxy, while sFlag 4 gives 4 & 2 = 0 and runs the body here.
                DexAOPEntry.java_lang_Runnable_run_proxy(ErrorReportTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // rethrowUnchecked never returns; the throw statement only satisfies the compiler's
            // flow check.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
