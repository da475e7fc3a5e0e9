/*
 * A Runnable with no instance state that calls InputPanelColorControl.runLensOpenStub when run.
 * run invokes runStubPrivate directly while bit value 2 of DexAOPCenter.sFlag is clear. Otherwise
 * it hands the class and this instance to DexAOPEntry. __run_stub, required by Runnable_run__stub,
 * goes straight to runStubPrivate. Each of the three methods checks the static redirectTarget and
 * skips its work when PatchProxy reports the call supported. The constructor only calls afterSuper
 * on the proxy's result.
 */
package com.pelrilia.leopard.inputcolor;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl;

public final class InputColorRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;

    public InputColorRunnable() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                // There are no fields, so there is nothing to skip after afterSuper.
                proxy.afterSuper(this);
            }
        }
    }

    private final void runStubPrivate() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            InputPanelColorControl.runLensOpenStub();
        }
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            runStubPrivate();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
            // For example, sFlag 2 gives 2 & 2 = 2 and takes the DexAOP route. sFlag 0 runs the
            // work directly.
            if ((DexAOPCenter.sFlag & 2) == 0) {
                runStubPrivate();
            } else {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputColorRunnable.class, this);
            }
        }
    }
}
