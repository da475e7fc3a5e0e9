/*
 * No-argument supplier with no state that returns the value of FavoriteDetailActivity.supplyHeader
 * each time it is invoked. The static redirect is checked in the constructor and in invoke, and a
 * supported patch result is returned instead of calling supplyHeader.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

import kotlin.jvm.functions.Function0;

public final class FavoriteDetailHeaderSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor has no fields to initialise, so it does nothing unless the redirect supplies
     * a ConstructorCode.
     */
    public FavoriteDetailHeaderSupplier() {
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
        // Each invoke calls supplyHeader again, and nothing is cached between calls here.
        return FavoriteDetailActivity.supplyHeader();
    }
}
