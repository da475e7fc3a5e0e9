/*
 * Runnable that holds one Function1 callback and, when run, passes it to ViewCapture.deliverNull.
 * run first offers the call to PatchProxy. If bit 2 of DexAOPCenter.sFlag is set, the call goes
 * through DexAOPEntry's Runnable proxy; otherwise __run_stub_private runs directly. __run_stub,
 * the stub interface's entry, reaches the same private body. The callback is set once in the
 * constructor and is only read afterwards.
 */
package com.pelrilia.leopard.capture;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.util.ViewCapture;

import kotlin.jvm.functions.Function1;

public final class ViewCaptureSaveRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null if a ConstructorCode ends the constructor early; it is passed on without a check.
     */
    public Function1 callback;

    public ViewCaptureSaveRunnable(Function1 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Reached only when no ConstructorCode took over above.
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Any exception from deliverNull propagates out of run unchanged.
        ViewCapture.deliverNull(callback);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Example: sFlag 3 (binary 11) has bit 2 set and takes the proxy path; sFlag 1 does
            // not and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ViewCaptureSaveRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Checked throwables pass out of run unwrapped, although Runnable.run declares none.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
