/*
 * Runnable that, when run, calls BridgeDispatcher.runDispatcherTask with the dispatcher it was
 * built with. The run method either forwards this instance to the AOP hook, when that flag bit is
 * set, or calls the private body directly. The __run_stub method leads to the same body. Every
 * method and the constructor check the static patch redirect first and skip their own code when a
 * patch handles the call.
 */
package com.pelrilia.leopard.bridge;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher;

public final class DispatcherTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect, assigned by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public BridgeDispatcher dispatcher;

    public DispatcherTask(BridgeDispatcher dispatcher) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dispatcher});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when patched constructor code runs, and then dispatcher stays null unless that
        // code assigns it.
        this.dispatcher = dispatcher;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        BridgeDispatcher.runDispatcherTask(dispatcher);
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
                // The hook receives both the class and the instance, and run returns at once
                // without calling the private body itself.
                DexAOPEntry.java_lang_Runnable_run_proxy(DispatcherTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Because T resolves to RuntimeException at this call, any throwable, checked or not,
            // leaves run unwrapped. The throw keyword only marks the path as ending for the
            // compiler.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns this cast into a no-op, so nothing is converted or wrapped before the
        // throw.
        throw (T) thrown;
    }

}
