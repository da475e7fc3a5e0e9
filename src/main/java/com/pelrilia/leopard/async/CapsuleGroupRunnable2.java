/*
 * Wraps a Function0 as a Runnable whose work is CapsuleGroupView.runCallbackSafely(action). run
 * either hands itself to DexAOPEntry or, when bit 2 of DexAOPCenter.sFlag is clear, calls
 * __run_stub_private directly. __run_stub, from the stub interface, also ends in
 * __run_stub_private. Each of these, and the constructor, first lets PatchProxy handle the call
 * when the static quickRedirect is non-null.
 */
package com.pelrilia.leopard.async;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.CapsuleGroupView;

import kotlin.jvm.functions.Function0;

public final class CapsuleGroupRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect quickRedirect;
    public Function0 action;

    public CapsuleGroupRunnable2(Function0 action) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{action});
            if (code != null) {
                code.afterSuper(this);
                // Storing action is skipped here, so run would later pass a null action on.
                return;
            }
        }
        this.action = action;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        CapsuleGroupView.runCallbackSafely(action);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP entry only when Runnable hooking is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // For example, sFlag 6 masks to 2 and this path is taken, while sFlag 5 masks to 0
                // and execution falls through to the direct call below.
                DexAOPEntry.java_lang_Runnable_run_proxy(CapsuleGroupRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves run unchanged through rethrow$, even though
            // Runnable.run declares no checked exceptions.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
