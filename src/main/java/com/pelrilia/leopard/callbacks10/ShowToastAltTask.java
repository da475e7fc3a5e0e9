/*
 * Stateless task whose run ends in a call to ToastUtils.clearCenterCustomToastNormalState, unless
 * PatchProxy or DexAOPEntry takes over. With no fields, one instance makes the same call every
 * time it runs and can be posted repeatedly.
 */
package com.pelrilia.leopard.callbacks10;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.ToastUtils;

public final class ShowToastAltTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be handled by PatchProxy instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ShowToastAltTask() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No arguments go to the proxy since there is nothing to store; a returned
            // ConstructorCode still gets afterSuper.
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
        // Static call with no arguments, so its effect depends only on state held inside
        // ToastUtils.
        ToastUtils.clearCenterCustomToastNormalState();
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
            // Only the bit of value 2 in sFlag decides whether DexAOPEntry takes the call instead.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(com.pelrilia.leopard.callbacks10.ShowToastAltTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked; the throwable is thrown as is and the method never
        // returns.
        throw (T) thrown;
    }
}
