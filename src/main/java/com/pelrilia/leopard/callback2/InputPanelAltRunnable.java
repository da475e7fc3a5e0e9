/*
 * Carries an InputPanelComponent and, when run, passes it to
 * InputPanelComponent.resetInputPanelModel. A non-null static patchRedirect is checked first in
 * run() with key "3". Then bit 2 of DexAOPCenter.sFlag sends the call either to DexAOPEntry's
 * Runnable proxy or straight to __run_stub_private. __run_stub (key "1") also leads to that
 * private body, which checks key "2" before the reset.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelAltRunnable implements Runnable_run__stub, Runnable {
    /**
     * One static slot for all instances, read anew at each call.
     */
    public static ChangeQuickRedirect patchRedirect;
    public InputPanelComponent panel;

    /**
     * A non-null ConstructorCode from the redirect takes over via afterSuper(this) and returns
     * early, leaving panel unassigned by this constructor.
     */
    public InputPanelAltRunnable(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{inputPanelComponent});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.panel = inputPanelComponent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // The reset runs unless an installed redirect reports key "2" as supported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            InputPanelComponent.resetInputPanelModel(this.panel);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported) {
            __run_stub_private();
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported) {
                return;
            }
            // Only bit 2 matters: for example, sFlag 2 uses the proxy path and sFlag 1 calls the
            // body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelAltRunnable.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so the original throwable escapes run() unwrapped, even a
            // checked one.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so this cast performs no runtime check and the caught object is thrown
        // unchanged.
        throw (T) thrown;
    }
}
