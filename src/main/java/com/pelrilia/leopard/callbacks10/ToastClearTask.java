/*
 * A Runnable that calls ToastUtils.clearCenterCustomToastState and holds no fields. run picks the
 * route. If PatchProxy handles label "3" it stops there. Otherwise, when the 2 bit of
 * DexAOPCenter.sFlag is set, the task goes to DexAOPEntry, and when it is clear it runs
 * __run_stub_private directly. __run_stub, from the stub interface, is a second way into the same
 * private method.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ToastUtils;

public final class ToastClearTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;

    public ToastClearTask() {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private() {
        // Innermost step; a patch under label "2" replaces only the state clear.
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            ToastUtils.clearCenterCustomToastState();
        }
    }

    @Override
    public final void __run_stub() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Route through the DexAOP proxy when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ToastClearTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables from either route leave unchanged, checked ones included.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast lets a checked throwable escape a method that declares none.
        throw (T) thrown;
    }
}
