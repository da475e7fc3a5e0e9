/*
 * A Runnable bound to one WebRouteInterceptor that calls WebRouteInterceptor.initWhiteList with it
 * when run. Three steps decide who handles run: a hot patch via PatchProxy, then DexAOPEntry when
 * the DexAOP flag bit is set, then __run_stub_private. __run_stub takes the same patch check and
 * ends in that private body, so the forwarding call lives in one place.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.WebRouteInterceptor;

public final class WebRouteRunnable implements Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the unpatched constructor path and left null if a patch handles
     * construction.
     */
    public WebRouteInterceptor interceptor;

    public WebRouteRunnable(WebRouteInterceptor webRouteInterceptor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webRouteInterceptor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.interceptor = webRouteInterceptor;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Each run calls initWhiteList again with the same interceptor; this class does not guard
        // against repeated runs.
        WebRouteInterceptor.initWhiteList(this.interceptor);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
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
            // Hands the call to DexAOP when its Runnable hook is on.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(WebRouteRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // A checked throwable from the proxy calls propagates out of run as-is.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
