/*
 * Captures an InputPanelComponent so InputPanelComponent.handleWindowFocusChanged(panel) can run
 * later as a Runnable. run sends the object to DexAOPEntry when sFlag has its value-2 bit set, and
 * otherwise calls runStubPrivate. __run_stub calls runStubPrivate with no flag check. While the
 * static redirectTarget is non-null, every method first offers the call to PatchProxy under its
 * own key, "0" to "3".
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelRunnable6 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * One static value for all instances; leaving it null makes every method run its own body.
     */
    public static ChangeQuickRedirect redirectTarget;
    public InputPanelComponent inputPanel;

    private final void runStubPrivate() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        InputPanelComponent.handleWindowFocusChanged(this.inputPanel);
    }

    public InputPanelRunnable6(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            if (code != null) {
                // After the proxy's constructor code runs, the constructor returns without
                // assigning inputPanel, which then stays null unless that code sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // With sFlag 2, 2 & 2 = 2, so the call goes to DexAOPEntry. With sFlag 1 the result is
            // 0, so runStubPrivate is called.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelRunnable6.class, this);
            } else {
                runStubPrivate();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
