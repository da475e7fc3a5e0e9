/*
 * Defers an HTML request until run is called, passing the stored JSON params and bridge context to
 * HtmlAsyncRequest.startHtmlRequest. run checks the patch hook, then either hands this instance to
 * the AOP proxy or calls the private body; __run_stub also reaches that body, and each of the
 * three methods has its own patch check.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlAsyncRequest;

public final class HtmlAsyncRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONObject params;
    public BridgeContext context;

    public HtmlAsyncRunnable(JSONObject params, BridgeContext context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch returns constructor code, the assignments below are skipped and both
            // fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{params, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.params = params;
        this.context = context;
    }

    /**
     * Both run and __run_stub end here unless a patch handles them first or run hands off to the
     * AOP proxy.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HtmlAsyncRequest.startHtmlRequest(params, context);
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
                // The proxy gets the class and the instance; run returns right after, so the body
                // is not also called on this path.
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlAsyncRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Any throwable, checked or not, leaves run unchanged; the throw keyword is only there
            // because rethrow$ never returns.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked, without wrapping it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
