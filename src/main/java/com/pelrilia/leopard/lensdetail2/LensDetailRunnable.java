/*
 * Runnable that holds an InputPanelLensDetailControl and, when run, passes it to a static resume
 * callback on InputPanelLensDetailControl. run either goes through DexAOPEntry's Runnable proxy or
 * calls __run_stub_private directly, depending on one bit of DexAOPCenter.sFlag. The constructor
 * and each run method first consult the static quickRedirect hook and skip their body when a patch
 * reports it is supported.
 */
package com.pelrilia.leopard.lensdetail2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.lensdetail.InputPanelLensDetailControl;

public final class LensDetailRunnable implements Runnable, Runnable_run__stub {
    public InputPanelLensDetailControl control;
    public static ChangeQuickRedirect quickRedirect;

    public LensDetailRunnable(InputPanelLensDetailControl inputPanelLensDetailControl) {
        if (quickRedirect == null) {
            this.control = inputPanelLensDetailControl;
            return;
        }
        // A non-null ConstructorCode runs afterSuper(this) in place of the control assignment.
        ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0", new Object[]{inputPanelLensDetailControl});
        if (constructorCode == null) {
            this.control = inputPanelLensDetailControl;
        } else {
            constructorCode.afterSuper(this);
        }
    }

    private final void __run_stub_private() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "2", Void.TYPE).isSupported) {
            InputPanelLensDetailControl.runAntForestResumeCallback(this.control);
        }
    }

    public final void __run_stub() {
        if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    public final void run() {
        try {
            if (quickRedirect == null || !PatchProxy.proxy(this, quickRedirect, "3", Void.TYPE).isSupported) {
                // Tests the bit of value 2: sFlag 3 gives 3 & 2 = 2, so the proxy runs; sFlag 1
                // gives 1 & 2 = 0, so __run_stub_private runs directly.
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    DexAOPEntry.java_lang_Runnable_run_proxy(LensDetailRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
