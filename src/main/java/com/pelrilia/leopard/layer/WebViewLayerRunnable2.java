/*
 * Calls the static WebViewLayer.runPostedTask with the layer captured at construction, as the body
 * of a Runnable. run tests bit 2 of DexAOPCenter.sFlag: if the bit is set, it hands itself to
 * DexAOPEntry, and otherwise it calls __run_stub_private directly. __run_stub also leads to that
 * private body. When quickRedirect is set, each method first asks PatchProxy under a distinct key
 * and returns when the proxy reports support.
 */
package com.pelrilia.leopard.layer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

public final class WebViewLayerRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Passed to runPostedTask each time the body runs.
     */
    public WebViewLayer layer;

    public WebViewLayerRunnable2(WebViewLayer webViewLayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewLayer});
            if (code != null) {
                // Proxy constructor code runs after super and replaces the assignment, so layer is
                // not set here.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = webViewLayer;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            // When a redirect is installed and supports this call, run returns before the flag is
            // read.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // For example, sFlag 2 or 6 gives a nonzero result and uses the entry, while 0 or 4
            // gives zero and runs the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebViewLayerRunnable2.class, this);
                // Returning here prevents the body from running a second time by the direct path.
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Throwables from either path leave run unchanged, because sneakyThrow always throws.
            throw sneakyThrow(throwable);
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The layer is the argument to a static method, not the object the method is called on.
        WebViewLayer.runPostedTask(this.layer);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, which lets a checked throwable leave without being
        // declared or wrapped.
        throw (T) thrown;
    }
}
