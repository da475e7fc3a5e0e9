/*
 * Runnable that carries a request time, an InputPanelControlImpl, a message and a count, and when
 * run passes all four to InputPanelControlImpl.scheduleDelayedKeyboardDismiss. run uses the DexAOP
 * run proxy if bit 2 of DexAOPCenter.sFlag is set, and otherwise calls __run_stub_private
 * directly. __run_stub is another path into that method. PatchProxy redirects are checked before
 * each step.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelControlImpl;

public final class InputPanelControlTimedRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelControlImpl controlImpl;
    public Integer count;
    public String message;
    public long requestTime;

    public InputPanelControlTimedRunnable(long requestTime, InputPanelControlImpl inputPanelControl, String message, Integer count) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The long is boxed with Long.valueOf so that all four arguments fit the Object array
            // handed to the redirect. A non-null ConstructorCode then skips the field assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Long.valueOf(requestTime), inputPanelControl, message, count});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.requestTime = requestTime;
        this.controlImpl = inputPanelControl;
        this.message = message;
        // count is an Integer, so it may be null. It is stored and passed on without unboxing.
        this.count = count;
    }

    private final void __run_stub_private() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            // The argument order here differs from the field order: requestTime first, then
            // control, message and count. The values are read from the public fields at run time,
            // not at construction.
            InputPanelControlImpl.scheduleDelayedKeyboardDismiss(this.requestTime, this.controlImpl, this.message, this.count);
        }
    }

    @Override
    public final void __run_stub() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            // Both __run_stub and run's direct branch end in this one private call.
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                // Let DexAOP dispatch the call when its run flag is set
                if ((DexAOPCenter.sFlag & 2) != 0) {
                    // For example, sFlag 7 masks to 2, so the proxy runs. sFlag 5 masks to 0, so
                    // the private method runs directly.
                    DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelControlTimedRunnable.class, this);
                } else {
                    __run_stub_private();
                }
            }
        } catch (Throwable thrown) {
            // Throwables from either branch are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased, so no conversion happens and the caught object is thrown.
        throw (T) thrown;
    }
}
