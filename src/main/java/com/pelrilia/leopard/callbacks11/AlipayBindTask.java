/*
 * Runnable that, when run, calls AlipayBindPlugin.runTask with the plugin captured at
 * construction. run is the outer entry: it checks for a patch, then either hands itself to
 * DexAOPEntry or calls __run_stub_private directly. __run_stub, which the DexAOP stub interface
 * requires, reaches the same private body. Each method checks its own patch id, so a patch on "2"
 * intercepts the body whichever entry led to it.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AlipayBindPlugin;

public final class AlipayBindTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AlipayBindPlugin plugin;

    public AlipayBindTask(AlipayBindPlugin plugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin});
            if (code != null) {
                code.afterSuper(this);
                // When a patched constructor takes over, this return skips the assignment below,
                // so plugin stays null unless the patch sets it.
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
        AlipayBindPlugin.runTask(plugin);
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
            // Route through DexAOP when its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(AlipayBindTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the type parameter T is erased at runtime, so the original Throwable, checked or
     * not, escapes unchanged from run, which declares none. The RuntimeException return type only
     * lets callers write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
