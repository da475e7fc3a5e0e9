/*
 * Wraps the static MainFragment.fromLiveCallFactory as a zero-argument Kotlin function over one
 * LiveCallComponentFactory, captured at construction. Each invoke consults changeQuickRedirect
 * first and falls back to passing the stored factory to the delegate. This supplier holds a
 * factory, not a MainFragment.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.livecall.LiveCallComponentFactory;

import kotlin.jvm.functions.Function0;

public final class LiveCallFactorySupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Written only when no ConstructorCode is returned. If the redirect takes construction, this
     * stays null and null is what the delegate later receives.
     */
    public LiveCallComponentFactory factory;

    public LiveCallFactorySupplier(LiveCallComponentFactory liveCallComponentFactory) {
        // The static is read once into a local, so the test and the use agree even if the field is
        // reassigned.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{liveCallComponentFactory});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.factory = liveCallComponentFactory;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // invoke has no argument, so only this and Object as the return type go to the proxy.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Whatever fromLiveCallFactory returns is handed back unchanged, with no cast.
        return MainFragment.fromLiveCallFactory(this.factory);
    }
}
