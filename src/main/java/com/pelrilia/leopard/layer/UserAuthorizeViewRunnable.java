/*
 * Runs the static UserAuthorizeViewLayer.dispatchHideGuideCard for the layer captured at
 * construction. run either hands itself to DexAOPEntry or calls __run_stub_private directly,
 * depending on a bit in DexAOPCenter.sFlag. __run_stub is the other public route into the same
 * private body. When quickRedirect is set, each method first offers the call to PatchProxy under
 * its own key and returns if the proxy reports the call as supported.
 */
package com.pelrilia.leopard.layer;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.UserAuthorizeViewLayer;

public final class UserAuthorizeViewRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Set by the constructor and passed to the layer's static method each time the body runs.
     */
    public UserAuthorizeViewLayer layer;

    public UserAuthorizeViewRunnable(UserAuthorizeViewLayer userAuthorizeViewLayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{userAuthorizeViewLayer});
            if (code != null) {
                // When proxy constructor code is present, it runs after super and the constructor
                // returns before layer is set.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = userAuthorizeViewLayer;
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            // A supported proxy result skips both the flag test and the body.
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Only bit 2 of the flag is tested. For example, with sFlag 3, 3 & 2 = 2, so the entry
            // is used; with sFlag 1, 1 & 2 = 0, so the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(UserAuthorizeViewRunnable.class, this);
                // The early return keeps the body from also running directly after the entry has
                // been called.
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The throwable from either path propagates unchanged, because sneakyThrow throws and
            // never returns.
            throw sneakyThrow(throwable);
        }
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The layer is the argument to a static call, not its receiver.
        UserAuthorizeViewLayer.dispatchHideGuideCard(this.layer);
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
        // The unchecked cast is erased, so checked throwables pass through without being wrapped.
        throw (T) thrown;
    }
}
