/*
 * Defers ToastPlugin.scheduleHideToast for a plugin instance stored at construction until run is
 * called. run checks the patch hook, then hands this instance to the AOP proxy or calls the
 * private body; __run_stub reaches the same body, and each of the three methods checks the hook on
 * its own.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ToastPlugin;

public final class ToastRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ToastPlugin plugin;

    public ToastRunnable(ToastPlugin plugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch returns constructor code, the assignment is skipped and the plugin
            // stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The stored plugin is passed as an argument to a static method, not used as a receiver.
        ToastPlugin.scheduleHideToast(plugin);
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
            // Route through the AOP proxy when run() interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // With sFlag 2, 2 & 2 = 2 and this instance goes to the proxy; with sFlag 0 the
                // test fails and the body below runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(ToastRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Caught throwables leave run unchanged; rethrow$ never returns, so this throw only
            // satisfies the compiler.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
