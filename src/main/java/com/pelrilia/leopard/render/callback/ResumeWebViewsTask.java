/*
 * Runnable that resumes web views through WebViewManager.INSTANCE.resumeAll(), reached through
 * three proxy-checked layers. run() checks key "3" and then either hands off to DexAOPEntry or
 * calls run_stub(). __run_stub() checks key "1" before calling run_stub(), which checks key "2"
 * before resuming. A supported proxy result at any layer ends the call without resuming anything.
 */
package com.pelrilia.leopard.render.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewManager;

/**
 * Runnable that resumes web views through WebViewManager.resumeAll; run() leads to __run_stub() or
 * run_stub(), and each layer can be cut short by the proxy.
 */
public final class ResumeWebViewsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared by every instance; when it is null, all three layers go straight through
     * to their next step.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ResumeWebViewsTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * Innermost layer and the only place resumeAll is called; both run() and __run_stub() end up
     * here unless they are cut short first.
     */
    private final void run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        WebViewManager.INSTANCE.resumeAll();
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        run_stub();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set, DexAOPEntry receives this class and
            // instance, and that call replaces the direct run_stub() call below.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ResumeWebViewsTask.class, this);
                return;
            }
            run_stub();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates. The declared
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
