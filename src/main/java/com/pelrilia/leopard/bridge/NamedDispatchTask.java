/*
 * Runnable that, when run, passes its dispatcher and event name to BridgeDispatcher.dispatchNamed.
 * The run method checks the static patch redirect, then either gives this instance to the AOP hook
 * or calls the private body. The __run_stub method reaches the same body through its own redirect
 * check. The constructor stores both values only when no patched constructor code takes over.
 */
package com.pelrilia.leopard.bridge;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher;

public final class NamedDispatchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, assigned by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridgeDispatcher dispatcher;
    public String eventName;

    public NamedDispatchTask(BridgeDispatcher dispatcher, String eventName) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dispatcher, eventName});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dispatcher = dispatcher;
        // A null eventName is not rejected here and is passed to dispatchNamed as is.
        this.eventName = eventName;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Both fields are read at run time rather than at construction, so changes made to these
        // public fields before running take effect.
        BridgeDispatcher.dispatchNamed(dispatcher, eventName);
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
                // With the bit set, run returns after handing off to the hook and does not call
                // dispatchNamed itself.
                DexAOPEntry.java_lang_Runnable_run_proxy(NamedDispatchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // T is inferred as RuntimeException, so checked throwables pass out of run without a
            // throws clause. The throw keyword before the call is never reached.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // An unchecked, erased cast that cannot fail, so the throwable leaves with its original
        // type.
        throw (T) thrown;
    }

}
