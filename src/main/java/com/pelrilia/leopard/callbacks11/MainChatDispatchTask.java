/*
 * Runnable that later calls MainChatPlugin.runWithStrings(scene, source, plugin) with the two
 * strings and the plugin captured at construction. run first lets a hot patch under id "3" take
 * over. It then routes through DexAOPEntry when bit value 2 of DexAOPCenter.sFlag is set, and
 * otherwise calls __run_stub_private. __run_stub, from the DexAOP stub interface, reaches that
 * same private body after its own id "1" check.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.MainChatPlugin;

public final class MainChatDispatchTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String scene;
    public String source;
    public MainChatPlugin plugin;

    public MainChatDispatchTask(String scene, String source, MainChatPlugin plugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{scene, source, plugin});
            if (code != null) {
                code.afterSuper(this);
                // Skipping the assignments leaves scene, source and plugin null unless the patched
                // constructor sets them.
                return;
            }
        }
        this.scene = scene;
        this.source = source;
        this.plugin = plugin;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainChatPlugin.runWithStrings(scene, source, plugin);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(MainChatDispatchTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The same Throwable is rethrown, so callers of run see exactly what the body, the
            // patch or DexAOPEntry threw.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
