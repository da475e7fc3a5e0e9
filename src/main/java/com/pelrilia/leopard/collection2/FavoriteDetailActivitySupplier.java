/*
 * Holds one FavoriteDetailActivity and, on a no-argument invoke, returns whatever
 * FavoriteDetailActivity.supplyFromActivity yields for it. The constructor and invoke each check
 * the static redirect first, under ids "0" and "1", and a hot-patch result short-circuits the
 * normal path.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

import kotlin.jvm.functions.Function0;

public final class FavoriteDetailActivitySupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
   public FavoriteDetailActivity activity;

    public FavoriteDetailActivitySupplier(FavoriteDetailActivity favoriteDetailActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{favoriteDetailActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Skipped when a redirect returns a ConstructorCode, which leaves activity null for any
        // later invoke.
        this.activity = favoriteDetailActivity;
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
        // The activity is passed exactly as it was stored, with no null check here.
        return FavoriteDetailActivity.supplyFromActivity(this.activity);
    }
}
