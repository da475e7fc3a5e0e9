/*
 * Defers BoostDialog.onMarsFirstScreen for the captured dialog until the task runs. run() checks
 * the patch proxy. It then either passes the task to DexAOPEntry when bit 2 of DexAOPCenter.sFlag
 * is set, or calls __run_stub_private directly. __run_stub offers another entry into the same
 * private body, which repeats the patch check before making the call.
 */
package com.pelrilia.leopard.dialog;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.boost.BoostDialog;

public final class DialogRunnable implements Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BoostDialog dialog;

    public DialogRunnable(BoostDialog boostDialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The dialog is the one proxied argument; if a ConstructorCode is returned, the field
            // below is not written.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{boostDialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = boostDialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result returns early, so onMarsFirstScreen is not called.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BoostDialog.onMarsFirstScreen(this.dialog);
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
            // Route choice by bit 2: sFlag 2 sends the task to the AOP entry, while sFlag 0 or 1
            // calls the body in place.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DialogRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // Any Throwable leaves run() unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
