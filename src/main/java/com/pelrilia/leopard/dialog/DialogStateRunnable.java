/*
 * Holds a dialog, a view and a BoostState so that running the task later calls
 * BoostDialog.runDeferredFlip with those three values in that order. run() first lets the patch
 * proxy claim the call. It then routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is
 * set, and otherwise calls __run_stub_private. __run_stub also reaches that body, and the body
 * checks the proxy once more before the flip.
 */
package com.pelrilia.leopard.dialog;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.boost.BoostDialog;
import com.pelrilia.leopard.boost.BoostState;

public final class DialogStateRunnable implements Runnable_run__stub, Runnable {
    // Set by the hot-patch framework; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BoostDialog dialog;
    public BoostState state;
    public View view;

    public DialogStateRunnable(BoostDialog boostDialog, View view, BoostState boostState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments are proxied in constructor order (dialog, view, state); a returned
            // ConstructorCode skips storing all three.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{boostDialog, view, boostState});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = boostDialog;
        this.view = view;
        this.state = boostState;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order here (dialog, view, state) matches the constructor, not the field
        // declaration order.
        BoostDialog.runDeferredFlip(this.dialog, this.view, this.state);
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
            // Bit 2 picks the route: sFlag 3 gives 3 & 2 = 2 and uses the AOP proxy; sFlag 1 gives
            // 0 and calls the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DialogStateRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable without wrapping it, so failures in the deferred
            // flip surface as their own type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
