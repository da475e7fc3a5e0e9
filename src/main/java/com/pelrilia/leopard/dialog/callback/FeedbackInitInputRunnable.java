/*
 * Task bound to one FeedbackDialog. run picks between two routes: when bit 2 of DexAOPCenter.sFlag
 * is set, it hands this instance to DexAOPEntry; otherwise it calls __run_stub_private directly.
 * __run_stub is the entry the stub interface exposes, and it also leads to __run_stub_private.
 * Every method, the constructor included, checks the static changeQuickRedirect first and skips
 * its body when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.dialog.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.FeedbackDialog;

/**
 * Runnable that calls FeedbackDialog.resetLimitFlag on the dialog passed to the
 * constructor.
 */
public final class FeedbackInitInputRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored by the constructor; it stays null if construction was redirected.
     */
    public FeedbackDialog dialog;

    public FeedbackInitInputRunnable(FeedbackDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The only place the dialog method is called, so every route that is not redirected ends
        // here.
        FeedbackDialog.resetLimitFlag(dialog);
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
            // Route through the AOP proxy only when its flag is set.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: with sFlag 3, 3 & 2 is 2, so this branch is taken; with sFlag 1, 1 & 2
                // is 0, so the reset runs inline below.
                DexAOPEntry.java_lang_Runnable_run_proxy(FeedbackInitInputRunnable.class, this);
                return;
            }
            // With the flag bit clear, run skips __run_stub and its check with id "1", and goes
            // straight to the check with id "2".
            __run_stub_private();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast never fails, so the caught throwable propagates unchanged.
        throw (T) thrown;
    }
}
