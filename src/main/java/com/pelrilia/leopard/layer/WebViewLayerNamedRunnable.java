/*
 * Runnable capturing a WebViewLayer and a name string, which when run calls
 * WebViewLayer.scheduleScrollPause(layer, name). Like the other runnables in this package, run
 * first asks PatchProxy through the shared static changeQuickRedirect. It then tests bit 2 of
 * DexAOPCenter.sFlag to pick DexAOPEntry or a direct call of __run_stub_private. __run_stub goes
 * to that private method after its own check.
 */
package com.pelrilia.leopard.layer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

public final class WebViewLayerNamedRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * One value for all instances; when null, every method skips PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebViewLayer layer;
    public String name;

    public WebViewLayerNamedRunnable(WebViewLayer layer, String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layer, name});
            if (code != null) {
                // When PatchProxy supplies a ConstructorCode, layer and name are left unassigned
                // by this constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = layer;
        this.name = name;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The name string is handed over unchanged, null included.
        WebViewLayer.scheduleScrollPause(layer, name);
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
            // Example: sFlag 7 gives 7 & 2 = 2, so DexAOPEntry is used; sFlag 5 gives 0, so the
            // private method runs.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebViewLayerNamedRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Throws the given throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Being erased, the cast performs no check, and the throwable is rethrown exactly as
        // caught.
        throw (T) thrown;
    }
}
