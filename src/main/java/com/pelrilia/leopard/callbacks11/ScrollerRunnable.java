/*
 * Captures a ScrollerPlugin, JSONObject params and a BridgeCallback so
 * ScrollerPlugin.dispatchOnInvoked can run later as a Runnable. run chooses between DexAOPEntry's
 * proxy, when bit value 2 of DexAOPCenter.sFlag is set, and the private body. __run_stub, from the
 * stub interface, calls the body directly. Each method first gives an installed patch the chance
 * to take over.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ScrollerPlugin;

public final class ScrollerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ScrollerPlugin plugin;
    public JSONObject params;
    /**
     * Callback forwarded as the third argument; the runnable does not invoke it on its own.
     */
    public BridgeCallback callback;

    public ScrollerRunnable(ScrollerPlugin plugin, JSONObject params, BridgeCallback callback) {
        ChangeQuickRedirect changeQuickRedirect = ScrollerRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{plugin, params, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.plugin = plugin;
        this.params = params;
        this.callback = callback;
    }

    /**
     * Passes the three captured values in constructor order to the static dispatchOnInvoked, with
     * the plugin instance going in as an explicit argument.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = ScrollerRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        ScrollerPlugin.dispatchOnInvoked(this.plugin, this.params, this.callback);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = ScrollerRunnable.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = ScrollerRunnable.changeQuickRedirect;
        // If the patch handles run, neither the DexAOP route nor the direct body is taken.
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
            return;
        }
        // Routes through DexAOP when its Runnable hook is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ScrollerRunnable.class, this);
        } else {
            __run_stub_private();
        }
    }
}
