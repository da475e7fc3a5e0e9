/*
 * Stateless task that, when run and not taken over by PatchProxy or DexAOPEntry, calls
 * ToastUtils.clearCustomToastState. It keeps no fields, so every run makes the same call and an
 * instance may be reused.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ToastUtils;

public final class ShowToastTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShowToastTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With nothing to store, only the proxy's ConstructorCode, if any, does work in this
            // constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __run_stub_private(){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Takes no arguments; whatever it clears lives in ToastUtils, not in this task.
        ToastUtils.clearCustomToastState();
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
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                // When bit 2 of sFlag is set, the task goes to DexAOPEntry and
                // clearCustomToastState is not called from here.
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.callbacks10.ShowToastTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any throwable leaves run unchanged, checked ones included, though run declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
