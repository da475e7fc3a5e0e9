/*
 * Captures an InputPanelComponent and a boolean so
 * InputPanelComponent.onFrameBtnVoiceListeningChanged(panel, flag) can run later as a Runnable.
 * run routes through DexAOPEntry when the bit with value 2 in DexAOPCenter.sFlag is set, and
 * otherwise calls runStubPrivate. __run_stub calls runStubPrivate directly. A non-null static
 * redirectTarget can take over any method, each under its own key: "0" for the constructor, "1"
 * for __run_stub, "2" for runStubPrivate and "3" for run.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelFlagRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public boolean flag;
    public InputPanelComponent inputPanel;

    private final void runStubPrivate() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        InputPanelComponent.onFrameBtnVoiceListeningChanged(this.inputPanel, this.flag);
    }

    public InputPanelFlagRunnable(InputPanelComponent inputPanelComponent, boolean z) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The boolean is boxed because the proxy receives the constructor arguments as an
            // Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent, Boolean.valueOf(z)});
            if (code != null) {
                // Returning here leaves inputPanel null and flag false, their defaults, unless the
                // proxy's code sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
        this.flag = z;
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
            // For example, sFlag 2 or 6 selects DexAOPEntry, while sFlag 0 or 4 calls
            // runStubPrivate directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelFlagRunnable.class, this);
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
