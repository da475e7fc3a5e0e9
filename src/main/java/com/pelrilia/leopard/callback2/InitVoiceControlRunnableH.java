/*
 * Holds one InputPanelControlImpl so a single call can run later through the Runnable paths. The
 * constructor stores the control. run either hands the object to DexAOPEntry or calls
 * runStubPrivate directly. __run_stub, the stub-interface entry, always goes straight to
 * runStubPrivate. Each method passes its own key to PatchProxy: "0" for the constructor, "1" for
 * __run_stub, "2" for runStubPrivate and "3" for run.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;
import com.pelrilia.leopard.chat.input.VoiceStateObserver;

/**
 * Runnable that calls VoiceStateObserver.resetAfterStartError for the captured
 * control. Every method first lets a non-null redirectTarget take over the call when the proxy
 * reports it as supported.
 */
public final class InitVoiceControlRunnableH implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static, so one value governs every instance; null means no call is redirected.
     */
    public static ChangeQuickRedirect redirectTarget;
    public InputPanelControlImpl controlImpl;

    private final void runStubPrivate() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        VoiceStateObserver.resetAfterStartError(this.controlImpl);
    }

    public InitVoiceControlRunnableH(InputPanelControlImpl inputPanelControlImpl) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelControlImpl});
            if (code != null) {
                // Once the proxy supplies constructor code, the constructor returns here and
                // controlImpl is left null unless that code assigns it.
                code.afterSuper(this);
                return;
            }
        }
        this.controlImpl = inputPanelControlImpl;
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
            // The bit with value 2 in sFlag picks the route. With sFlag 3, 3 & 2 = 2, so
            // DexAOPEntry receives the class and this. With sFlag 1 the result is 0, so
            // runStubPrivate runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InitVoiceControlRunnableH.class, this);
            } else {
                runStubPrivate();
            }
        } catch (Throwable throwable) {
            // The throw keeps the catch from swallowing anything; rethrow itself never returns.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
