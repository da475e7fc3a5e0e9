/*
 * Calls ProblemFeedbackDialog.updatePadding on a stored dialog when executed as a Runnable. run
 * checks DexAOPCenter.sFlag: if bit 2 is set, it hands itself to DexAOPEntry's Runnable proxy;
 * otherwise it calls __run_stub_private directly, and that method does the padding update.
 * __run_stub, from the stub interface, also leads to __run_stub_private. Each method checks
 * PatchProxy under its own key before doing its work.
 */
package com.pelrilia.leopard.chat.dialog.listeners;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.dialog.ProblemFeedbackDialog;

public final class ProblemFeedbackInitRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Dialog whose padding is updated; it is assigned only on the constructor path without
     * PatchProxy code.
     */
    public ProblemFeedbackDialog dialog;

    public ProblemFeedbackInitRunnable(ProblemFeedbackDialog dialog) {
        super();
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
        // Key "2" lets the private body be replaced on its own, apart from the "1" and "3" keys of
        // the public methods.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        ProblemFeedbackDialog.updatePadding(this.dialog);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // Keeps the padding call in one private method shared with run's direct path.
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Lets DexAOP hooks intercept the call when they are enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ProblemFeedbackInitRunnable.class, this);
                // Returning here skips the direct call below whenever the flag bit is set.
                return;
            }
            // If bit 2 is clear, for example sFlag 1 gives 1 & 2 = 0, the padding update runs
            // directly on the calling thread.
            __run_stub_private();
        } catch (Throwable throwable) {
            // Anything thrown, checked or not, leaves run unchanged through sneakyThrow, because
            // Runnable.run declares no checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, so the original throwable is rethrown without any
        // ClassCastException.
        throw (T) thrown;
    }
}
