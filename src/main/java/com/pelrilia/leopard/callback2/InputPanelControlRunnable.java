/*
 * Runnable that captures one InputPanelControlImpl and calls InputPanelControlImpl.runPosted with
 * it. run routes the call through the DexAOP run proxy when bit 2 of DexAOPCenter.sFlag is set,
 * and otherwise calls __run_stub_private directly. __run_stub gives the stub interface its own way
 * into that private method. Each step first lets an installed PatchProxy redirect take over.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;

public final class InputPanelControlRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelControlImpl controlImpl;

    public InputPanelControlRunnable(InputPanelControlImpl inputPanelControl) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A ConstructorCode from the redirect finishes construction through afterSuper, and
            // controlImpl is not assigned by this constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelControl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controlImpl = inputPanelControl;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // runPosted is static and receives the captured control as its only argument.
            InputPanelControlImpl.runPosted(this.controlImpl);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // The private body is shared by __run_stub and run's direct branch, so a change to it
            // affects both routes.
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Let DexAOP dispatch the call when its run flag is set
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // For example, sFlag 10 masks to 2 and takes the proxy. sFlag 8 masks to 0 and
                    // runs inline.
                    DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelControlRunnable.class, this);
                } else {
                    // Without the flag bit, no DexAOP call is made and the control method runs on
                    // the calling thread.
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets checked throwables pass out of run, which declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T never fails after erasure, so the original throwable is thrown.
        throw (T) thrown;
    }
}
