/*
 * Runnable that, when run, hands its stored Function0 to CapsuleGroupView.invokeCallback. run
 * first asks the static patch redirect. If the 2 bit of DexAOPCenter.sFlag is set, it then gives
 * itself to DexAOPEntry.java_lang_Runnable_run_proxy and returns; otherwise it calls
 * __run_stub_private directly. __run_stub, required by the stub interface, reaches the same
 * private body after its own patch check, and each method passes the proxy a key different from
 * the others.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import kotlin.jvm.functions.Function0;

public final class CapsuleGroupRunnable3 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public Function0 callback;

    public CapsuleGroupRunnable3(Function0 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            // If the patch constructs the object, callback stays null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CapsuleGroupView.invokeCallback(callback);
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
            // When the 2 bit is set, this method never runs the body itself; whether the body runs
            // is left to the proxy.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(CapsuleGroupRunnable3.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the same throwable object propagates whether it
        // is checked or not. The RuntimeException return type exists only so callers can write
        // throw, and this method never returns normally.
        throw (T) thrown;
    }
}
