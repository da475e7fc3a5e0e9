/*
 * Defers HtmlContentPlugin.dispatchRegisterChildStreamChanel with stored params, bridge context
 * and plugin until the object is run. run offers itself to the patch redirect first. It then
 * either hands off to the DexAOP Runnable proxy or calls __run_stub_private, which makes the
 * static dispatch. __run_stub also ends in __run_stub_private. The three fields are set once by
 * the unpatched constructor and read on each run.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlContentPlugin;

public final class HtmlContentRenderRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Stored as given and passed on each run; nothing here checks it for null.
     */
    public BridgeContext bridgeContext;

    public JSONObject params;

    public HtmlContentPlugin plugin;

    public HtmlContentRenderRunnable(JSONObject params, BridgeContext bridgeContext, HtmlContentPlugin plugin) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{params, bridgeContext, plugin});
            if (code != null) {
                // On this path none of the three fields is set here, so a later run would pass
                // nulls unless the patch assigns them.
                code.afterSuper(this);
                return;
            }
        }
        this.params = params;
        this.bridgeContext = bridgeContext;
        this.plugin = plugin;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Argument order is params, bridge context, plugin, which differs from the field
        // declaration order but matches the constructor.
        HtmlContentPlugin.dispatchRegisterChildStreamChanel(this.params, this.bridgeContext, this.plugin);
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
            // route through the DexAOP proxy when Runnable hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // Only bit value 2 counts: sFlag 2 or 3 take the proxy and return; 0 or 1 fall
                // through to the direct dispatch.
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlContentRenderRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Any Throwable, checked or unchecked, propagates from run unchanged.
            throw sneakyThrow(throwable);
        }
    }

    // rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T checks nothing at run time, so the caught object is thrown as
        // it is.
        throw (T) thrown;
    }
}
