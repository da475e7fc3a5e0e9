/*
 * Stateless no-argument supplier whose invoke returns the value of
 * MyCollectionAdapter.supplyDefault. If the static redirect is set and a patch reports support,
 * the patch's result is returned instead. Construction likewise only gives the redirect a chance
 * to take over.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.MyCollectionAdapter;

import kotlin.jvm.functions.Function0;

public final class MyCollectionAdapterSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyCollectionAdapterSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Unlike the adapter-and-map supplier in this package, this call uses no captured state
        // and runs afresh on each invoke.
        return MyCollectionAdapter.supplyDefault();
    }
}
