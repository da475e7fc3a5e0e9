/*
 * Stores an InputPanelComponent and, when run, calls InputPanelComponent.changeInputPanelModel4
 * with it. run() first asks the static patchRedirect under key "3". If the redirect does not take
 * the call, bit 2 of DexAOPCenter.sFlag decides between DexAOPEntry's Runnable proxy and a direct
 * call to __run_stub_private. __run_stub (key "1") and the private body (key "2") each check the
 * redirect again before doing their work.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelRunnable7 implements Runnable_run__stub, Runnable {
    /**
     * Static, shared by all instances and reread on each call.
     */
    public static ChangeQuickRedirect patchRedirect;
    public InputPanelComponent panel;

    /**
     * A ConstructorCode from the redirect takes over via afterSuper(this) and returns early, so
     * panel stays null unless that code sets it.
     */
    public InputPanelRunnable7(InputPanelComponent inputPanelComponent) {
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
        // The model change runs when patchRedirect is null or does not support key "2".
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported) {
            InputPanelComponent.changeInputPanelModel4(this.panel);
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
            // For example, sFlag 2 routes through the proxy with the class and this instance,
            // while sFlag 0 calls the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelRunnable7.class, this);
            } else {
                __run_stub_private();
            }
        } catch (Throwable thrown) {
            // rethrow always throws, so the caught throwable propagates unchanged, even a checked
            // one.
            throw rethrow(thrown);
        }
    }

    // Rethrows the throwable unchanged, without wrapping checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // With T erased, the cast does nothing at runtime and the original throwable is thrown.
        throw (T) thrown;
    }
}
