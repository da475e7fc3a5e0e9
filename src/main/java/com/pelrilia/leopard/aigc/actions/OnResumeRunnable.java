/*
 * Runs AigcCreativeActivity$onResume$2.resetPanelState for a captured AigcCreativeActivity as a
 * Runnable that the DexAOP run interceptor can take over. run first checks the patch hook. It then
 * hands itself to DexAOPEntry when the bit with value 2 in DexAOPCenter.sFlag is set, or else
 * calls __run_stub_private directly. __run_stub, required by the stub interface, reaches the same
 * private body after its own patch check. Any throwable escapes run as the same object.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity$onResume$2;

public final class OnResumeRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed to resetPanelState; it is assigned only on the unpatched constructor path.
     */
    public AigcCreativeActivity activity;

    public OnResumeRunnable(AigcCreativeActivity aigcCreativeActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aigcCreativeActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = aigcCreativeActivity;
    }

    /**
     * The common body for run and __run_stub, guarded by its own patch key "2".
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AigcCreativeActivity$onResume$2.resetPanelState(this.activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // Key "3" covers the whole of run, so a patch reporting support here skips both the
            // interception check and the body.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Example: sFlag 2 or 6 has the bit with value 2 set, so the class and this go to
                // the proxy; sFlag 4 gives 4 & 2 = 0 and runs the body directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(OnResumeRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            // The catch covers the patch check, the proxy call and the body. Checked throwables
            // pass through without a throws clause or a wrapper.
            throw sneakyRethrow(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // T is erased, so the cast performs no check at run time and the original throwable is
        // thrown.
        throw (T) thrown;
    }
}
