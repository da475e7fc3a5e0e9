/*
 * Runnable that calls ClipboardShareLinkRecognizer.cleanupClipboard when run and captures no
 * state. run() is the usual entry: it checks patch id "3", then either hands itself to the
 * DexAOPEntry hook or calls __run_stub_private directly. __run_stub is the stub-interface entry
 * and adds its own check under id "1". Both direct paths end in the private body, which makes a
 * last patch check under id "2".
 */
package com.pelrilia.leopard.share.sharetoken.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.share.sharetoken.ClipboardShareLinkRecognizer;

public final class ClipboardCleanupTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ClipboardCleanupTask() {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ClipboardShareLinkRecognizer.cleanupClipboard();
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
            // Route through the AOP hook when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Reached only when sFlag has the bit of value 2 set: with sFlag 3 the hook is
                // used, and with sFlag 1 the body below runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(ClipboardCleanupTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The same throwable leaves run() unchanged, checked or not, because run() cannot
            // declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
