/*
 * Stateless no-argument supplier that returns the result of MyChatCollectionFragment.supplyValue
 * on each invoke. Both the constructor and invoke consult the shared static redirect first; when a
 * patch reports support, its result is returned and supplyValue is not called.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.MyChatCollectionFragment;

import kotlin.jvm.functions.Function0;

public final class MyChatSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No fields exist, so the only work here is offering construction to the redirect under id
     * "0".
     */
    public MyChatSupplier() {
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
        // Nothing is cached here, so every invoke reaches supplyValue anew.
        return MyChatCollectionFragment.supplyValue();
    }
}
