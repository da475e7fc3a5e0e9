/*
 * Deferred task that runs FlashAppPlugin.handleMessage(name, message) with the two values captured
 * at construction. run checks for a hot patch, then either passes itself to DexAOPEntry when bit
 * value 2 of DexAOPCenter.sFlag is set or calls the private body directly. __run_stub, the method
 * the DexAOP stub interface requires, leads to the same body. Patch ids are "0" for the
 * constructor, "1" for __run_stub, "2" for the body and "3" for run.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;
import com.pelrilia.leopard.chat.conversation.message.Message;

public final class FlashAppPluginTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public String name;
    public Message message;

    public FlashAppPluginTask(String name, Message message) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{name, message});
            if (code != null) {
                code.afterSuper(this);
                // Returning before the assignments leaves name and message null, so handleMessage
                // receives nulls unless the patch sets them.
                return;
            }
        }
        this.name = name;
        this.message = message;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        FlashAppPlugin.handleMessage(name, message);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppPluginTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // The catch covers the patch check and the DexAOP call as well as the body, and it
            // rethrows the same Throwable without wrapping it.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
