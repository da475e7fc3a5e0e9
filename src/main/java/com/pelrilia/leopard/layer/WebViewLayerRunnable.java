/*
 * Runnable bound to a single WebViewLayer, which when run calls WebViewLayer.pauseWebViewTask2 on
 * it. The shared static changeQuickRedirect is checked first in every method. When PatchProxy does
 * not claim the call, run uses bit 2 of DexAOPCenter.sFlag to decide between DexAOPEntry and
 * __run_stub_private. __run_stub goes straight to that private method after its own check.
 */
package com.pelrilia.leopard.layer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

public final class WebViewLayerRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared across instances; a null value means PatchProxy is never consulted.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebViewLayer layer;

    public WebViewLayerRunnable(WebViewLayer layer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layer});
            if (code != null) {
                // With a ConstructorCode, the constructor returns after afterSuper and layer stays
                // unassigned here.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = layer;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The captured layer is the only value passed along.
        WebViewLayer.pauseWebViewTask2(layer);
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
            // Example: sFlag 3 gives 3 & 2 = 2, sending the call to DexAOPEntry; sFlag 1 gives 0,
            // so the pause runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebViewLayerRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // No real cast happens after erasure, so the caught throwable is rethrown unwrapped.
        throw (T) thrown;
    }
}
