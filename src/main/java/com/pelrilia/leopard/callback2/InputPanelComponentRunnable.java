/*
 * Runnable that calls InputPanelComponent.onVideoViewClick with the panel it captured. run chooses
 * between the DexAOP run proxy and a direct call to __run_stub_private, depending on bit 2 of
 * DexAOPCenter.sFlag. __run_stub, from the stub interface, also reaches __run_stub_private. Every
 * step can be skipped by a supported PatchProxy redirect.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

public final class InputPanelComponentRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent inputPanel;

    public InputPanelComponentRunnable(InputPanelComponent inputPanelComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent});
            // With a ConstructorCode from the redirect, afterSuper runs and inputPanel is not set
            // by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The panel stored at construction is the only argument passed to onVideoViewClick.
            InputPanelComponent.onVideoViewClick(this.inputPanel);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // The private method checks the redirect again under its own id, so a patch can
            // replace either layer.
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Let DexAOP dispatch the call when its run flag is set
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // For example, sFlag 3 gives 3 & 2 = 2, which is non-zero, so the proxy is
                    // used. sFlag 1 gives 1 & 2 = 0, so the else branch runs.
                    DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelComponentRunnable.class, this);
                } else {
                    // When the flag bit is clear, the work runs inline without going through
                    // DexAOPEntry.
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            // Any Throwable from either branch is rethrown unchanged via sneakyThrow, although run
            // declares no exceptions.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so the caught object itself is thrown.
        throw (T) thrown;
    }
}
