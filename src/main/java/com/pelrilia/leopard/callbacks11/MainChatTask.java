/*
 * Runnable that holds six values: the MainChatPlugin, a list of items, a count, a BridgeContext, a
 * set of keys and a BridgeCallback. When run, it passes them unchanged to
 * MainChatPlugin.processItems. The list and set are stored as given, so changes other code makes
 * to them before the task runs are seen at run time. Entry is through run or the DexAOP stub
 * method __run_stub, both reaching __run_stub_private, and each of the four methods checks its own
 * patch id, "0" to "3".
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.MainChatPlugin;

import java.util.ArrayList;
import java.util.Set;

public final class MainChatTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainChatPlugin plugin;
    public ArrayList items;
    public int count;
    public BridgeContext context;
    public Set keys;
    public BridgeCallback callback;

    public MainChatTask(MainChatPlugin plugin, ArrayList items, int count, BridgeContext context, Set keys, BridgeCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // count is boxed with Integer.valueOf because the patch arguments travel in an Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin, items, Integer.valueOf(count), context, keys, callback});
            if (code != null) {
                code.afterSuper(this);
                // Returning here skips all six assignments, so count stays 0 and the references
                // stay null unless the patch sets them.
                return;
            }
        }
        this.plugin = plugin;
        this.items = items;
        this.count = count;
        this.context = context;
        this.keys = keys;
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainChatPlugin.processItems(plugin, items, count, context, keys, callback);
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
                DexAOPEntry.java_lang_Runnable_run_proxy(MainChatTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ passes the caught Throwable on unchanged, so any checked exception from
            // processItems or the patch escapes run without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
