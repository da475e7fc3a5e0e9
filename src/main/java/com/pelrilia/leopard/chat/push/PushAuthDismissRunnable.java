/*
 * Runnable that calls PushAuthDialog.applyTopMarginDeferred on the dialog it was built with. run
 * first lets the quickRedirect hook take the call. It then either hands itself to the DexAOPEntry
 * proxy when DexAOPCenter.sFlag has the 2 bit set, or runs the private body directly. __run_stub,
 * the stub-interface method, reaches the same body.
 */
package com.pelrilia.leopard.chat.push;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class PushAuthDismissRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
     public PushAuthFloatBar.PushAuthDialog dialog;
    public PushAuthDismissRunnable(PushAuthFloatBar.PushAuthDialog dialog) {
        if ( (quickRedirect != null)) {
            // The constructor argument goes to the hook; if the hook returns a ConstructorCode,
            // that code finishes construction and dialog is not assigned here.
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __run_stub_private(){
        if ((quickRedirect != null) && PatchProxy.proxy(this, quickRedirect, "2", Void.TYPE).isSupported) {
            return;
        }
        PushAuthFloatBar.PushAuthDialog.applyTopMarginDeferred(this.dialog);
    }

    @Override
    public final void __run_stub(){
        if ((quickRedirect != null) && PatchProxy.proxy(this, quickRedirect, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run(){
        try {
            if ((quickRedirect != null) && PatchProxy.proxy(this, quickRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // With the flag set, the body runs only if the proxy calls back into this object;
            // otherwise it runs inline on the current thread.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PushAuthDismissRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and
            // checked throwables leave run unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
