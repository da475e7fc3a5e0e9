/*
 * Runnable whose work is IntroductionActivity.runResetToastShow on the activity stored at
 * construction. run() picks between DexAOPEntry and the private body by testing
 * DexAOPCenter.sFlag. __run_stub, the stub-interface entry, goes straight to the private body.
 * Every method returns without doing its work when the static $redirectTarget is set and
 * PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.IntroductionActivity;

/**
 * Runnable that calls IntroductionActivity.runResetToastShow with the activity
 * captured at construction.
 */
public final class IntroductionCreateRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Handed to runResetToastShow on each run; remains null when a ConstructorCode ends
     * construction before the assignment.
     */
    public IntroductionActivity activity;

    public IntroductionCreateRunnable(IntroductionActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        // The || short-circuits, so PatchProxy is called only when a redirect exists.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            IntroductionActivity.runResetToastShow(this.activity);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Route through the AOP entry when runnable hooking is enabled
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // For example, sFlag = 6 gives 6 & 2 = 2, so the instance goes to the AOP
                    // entry; sFlag = 4 gives 0 and the body runs directly.
                    DexAOPEntry.java_lang_Runnable_run_proxy(IntroductionCreateRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable undeclared$) {
            // Rethrows checked throwables from either path without wrapping them.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
