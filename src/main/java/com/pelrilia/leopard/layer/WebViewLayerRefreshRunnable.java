/*
 * Defers WebViewLayer.loadTimeoutTask for the layer captured at construction, so the call can be
 * posted as a Runnable. run checks the static patch redirect, then either passes the task to the
 * AOP proxy when bit 2 of DexAOPCenter.sFlag is set or runs the private body directly. __run_stub
 * is a second entry point, guarded by its own redirect key.
 */
package com.pelrilia.leopard.layer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

public final class WebViewLayerRefreshRunnable implements Runnable_run__stub, Runnable {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layer whose timeout task runs; it is left null if the patched constructor code returned
     * before the assignment.
     */
    public WebViewLayer layer;

    public WebViewLayerRefreshRunnable(WebViewLayer webViewLayer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewLayer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = webViewLayer;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Reached from __run_stub or directly from run; either way, the redirect check with key
        // "2" above runs before the timeout task.
        WebViewLayer.loadTimeoutTask(this.layer);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when run interception is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebViewLayerRefreshRunnable.class, this);
                return;
            }
            // On this direct path, the __run_stub check with key "1" is not made.
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast cannot fail, so checked throwables pass through run without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
