/*
 * Captures a session, a string and a boolean, and forwards them to LPPTTSession.handleText when
 * run. run and __run_stub both reach the private body: run after the patch redirect check and the
 * DexAOP flag test, __run_stub after the redirect check only. The fields are public and not final,
 * so handleText gets their values at run time.
 */
package com.pelrilia.leopard.speech.tasks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.speech.asr.LPPTTSession;

public final class StringFlagTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    // Hot-patch redirect; when set, calls may be handled by the patch
    public static ChangeQuickRedirect changeQuickRedirect;
    public LPPTTSession session;
    public String text;
    public boolean flag;

    public StringFlagTask(LPPTTSession session, String text, boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The boolean is boxed with Boolean.valueOf since the proxy receives its arguments as
            // an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{session, text, Boolean.valueOf(flag)});
            if (code != null) {
                // After afterSuper the constructor returns, so text stays null and flag stays
                // false.
                code.afterSuper(this);
                return;
            }
        }
        this.session = session;
        this.text = text;
        this.flag = flag;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LPPTTSession.handleText(session, text, flag);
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
                // Only bit 2 matters: sFlag 3 gives 2 and the proxy runs the task, while sFlag 1
                // gives 0 and the body runs here.
                DexAOPEntry.java_lang_Runnable_run_proxy(StringFlagTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable t) {
            // Exceptions leave run as thrown, since rethrowUnchecked casts without wrapping.
            throw rethrowUnchecked(t);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
