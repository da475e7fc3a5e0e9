/*
 * Runs AigcCreativeActivity.onDelayedTask for a captured activity when executed as a Runnable. The
 * work sits in __run_stub_private and can be reached in two ways: directly from run, or through
 * __run_stub, the stub interface method. run wraps the whole dispatch in a try block and rethrows
 * any failure unchanged. Each entry point first checks the static redirectTarget with its own
 * selector, "3", "1" and "2", so PatchProxy can take over at any level.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

public final class AigcActivityRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared. While null, every entry point skips the PatchProxy check.
     */
    public static ChangeQuickRedirect redirectTarget;
    public AigcCreativeActivity activity;

    public AigcActivityRunnable(AigcCreativeActivity activity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // If PatchProxy supplies a ConstructorCode, afterSuper completes construction and
            // activity stays unassigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = redirectTarget;
        // Selector "2" lets the hook replace just the final onDelayedTask call, even when reached
        // through __run_stub or the DexAOP path.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AigcCreativeActivity.onDelayedTask(this.activity);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit value 2 of DexAOPCenter.sFlag picks the route. For example, sFlag 3 gives 3 & 2
            // = 2, so the DexAOPEntry proxy runs, while sFlag 1 gives 0, so __run_stub_private
            // runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AigcActivityRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from any branch pass through rethrow$, which throws the same object, so
            // checked exceptions reach the caller unwrapped.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchanged, bypassing checked-exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so no ClassCastException occurs. The
        // RuntimeException return type lets the caller write throw rethrow$(...).
        throw (T) thrown;
    }
}
