/*
 * Runnable that, when run, calls BridgeDispatcher.runDispatcherRunnable with the dispatcher
 * captured at construction. The run method checks the patch redirect, then either hands this
 * instance to the AOP hook or calls the private body itself. The __run_stub method reaches the
 * same private body through a separate entry. The constructor and all three methods each check the
 * redirect first, so a patch can replace any one of them.
 */
package com.pelrilia.leopard.bridge;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher;

public final class DispatcherRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, assigned by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridgeDispatcher dispatcher;

    public DispatcherRunnable(BridgeDispatcher dispatcher) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dispatcher});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Only the unpatched path stores the dispatcher, and a null value is passed on to
        // runDispatcherRunnable unchanged.
        this.dispatcher = dispatcher;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BridgeDispatcher.runDispatcherRunnable(dispatcher);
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
            // Route through the AOP hook when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // When this bit is set, run returns right after the hook call, so the body is not
                // called directly from run in that case.
                DexAOPEntry.java_lang_Runnable_run_proxy(DispatcherRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // T is inferred as RuntimeException here, so checked exceptions escape run without
            // being declared. The outer throw is never reached, but it tells the compiler that
            // this branch cannot complete normally.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast is unchecked and erased, so it never fails and the original throwable
        // propagates with its own type and stack trace.
        throw (T) thrown;
    }

}
