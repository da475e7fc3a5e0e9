/*
 * Stateless Kotlin no-argument function that returns FavoriteFragment.createErrorComponent's
 * result, unless the hot-patch redirect supplies one first.
 */
package com.pelrilia.leopard.favorite2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.record.favorite.FavoriteFragment;

import kotlin.jvm.functions.Function0;

public final class FavoriteSupplier implements Function0 {
    // Hot-patch redirect; when set, a patch may take over each call below.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With nothing to store, a patched constructor only runs afterSuper.
     */
    public FavoriteSupplier() {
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
            // Only a supported patch result replaces the call below; otherwise the original body
            // runs.
            if (result.isSupported) {
                return result.result;
            }
        }
        return FavoriteFragment.createErrorComponent();
    }
}
