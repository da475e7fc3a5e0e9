/*
 * Runnable that holds an InputPanelControlImpl and a MainChatEvent and, when run, calls
 * InputPanelControlImpl.onStateChangedEvent with both. run sends the work either to the DexAOP run
 * proxy or straight to __run_stub_private, according to bit 2 of DexAOPCenter.sFlag. __run_stub is
 * a second entry into the same private method. PatchProxy can take over each step whenever
 * changeQuickRedirect is set.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;
import com.pelrilia.leopard.chat.input.MainChatEvent;

public final class InputPanelControlEventRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelControlImpl controlImpl;
    public MainChatEvent event;

    public InputPanelControlEventRunnable(InputPanelControlImpl inputPanelControl, MainChatEvent mainChatEvent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to the redirect in declaration order. A non-null
            // ConstructorCode runs afterSuper and skips storing them here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelControl, mainChatEvent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controlImpl = inputPanelControl;
        // The fields are public and read only when the runnable runs, so a change made before then
        // is what onStateChangedEvent receives.
        this.event = mainChatEvent;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The control and the event are passed in the order they were stored. A null event is
            // passed on as null.
            InputPanelControlImpl.onStateChangedEvent(this.controlImpl, this.event);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // __run_stub reaches the same call as run's direct branch, after its own patch check.
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Let DexAOP dispatch the call when its run flag is set
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // For example, sFlag 2 or 6 makes the masked value non-zero and uses the
                    // proxy. sFlag 0 or 4 masks to 0 and calls the private method directly.
                    DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelControlEventRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            // Exceptions from either path leave run unchanged through sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure the cast does nothing at run time, and the caught throwable is thrown
        // as-is.
        throw (T) thrown;
    }
}
