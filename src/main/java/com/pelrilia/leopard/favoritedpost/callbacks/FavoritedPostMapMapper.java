/*
 * Passes a Map to FavoritedPostErrorComponent.applyRouteClearTop and returns the result, as a
 * stateless one-argument Kotlin function. The patch redirect gets the first chance at both
 * construction and invoke.
 */
package com.pelrilia.leopard.favoritedpost.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favoritedpost.FavoritedPostErrorComponent;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class FavoritedPostMapMapper implements Function1 {
    // Hot-patch redirect; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoritedPostMapMapper() {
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
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Object types are given for both parameter and return, matching the erased Function1
            // signature.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Raw Map cast: only the Map type is checked, not its keys or values. null passes through
        // and any other type throws ClassCastException.
        return FavoritedPostErrorComponent.applyRouteClearTop((Map) obj);
    }
}
