/*
 * Runnable that calls the static EditFlashAppNameDialog.resetToastShown for the dialog captured at
 * construction. run first checks the hot-patch proxy (id "3"). It then either hands itself to the
 * AOP runnable entry, when bit 2 of DexAOPCenter.sFlag is set, or calls the private body directly.
 * __run_stub ("1") and __run_stub_private ("2") each have their own patch checkpoint, and the
 * constructor uses "0". Unlike the click listeners, the proxy calls carry no argument, only the
 * instance and the void return type.
 */
package com.pelrilia.leopard.dialog.callback;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.dialog.EditFlashAppNameDialog;

public final class EditFlashAppNameInitRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, a patch may take over a method.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Dialog passed to resetToastShown; it is not assigned if a patch takes over the constructor.
     */
    public EditFlashAppNameDialog dialog;

    public EditFlashAppNameInitRunnable(EditFlashAppNameDialog dialog) {
        if (quickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(quickRedirect, "0", new Object[]{dialog});
            if (proxy != null) {
                // A patch result means afterSuper handles this instance and the constructor
                // returns before storing the dialog.
                proxy.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final void __run_stub_private() {
        // Returns early when the patch has handled the run, so resetToastShown is not also called.
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "2", void.class).isSupported) {
            return;
        }
        EditFlashAppNameDialog.resetToastShown(this.dialog);
    }

    @Override
    public final void __run_stub() {
        if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            if (quickRedirect != null && PatchProxy.proxy(this, quickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry when the runnable hook is switched on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(EditFlashAppNameInitRunnable.class, this);
                return;
            }
            // Bit 2 clear, for example sFlag 5 (binary 101, and 5 & 2 = 0), runs the body here
            // without the AOP entry.
            __run_stub_private();
        } catch (Throwable throwable) {
            // Errors and checked exceptions from the body or the AOP entry propagate unwrapped.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased and the method never returns; the return type only lets run use a
        // throw statement.
        throw (T) thrown;
    }
}
