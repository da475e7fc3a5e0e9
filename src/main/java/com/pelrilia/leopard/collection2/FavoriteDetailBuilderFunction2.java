/*
 * One-argument callback that binds a FavoriteDetailActivity. When invoked with a ComponentBuilder,
 * it forwards both to FavoriteDetailActivity.buildWithActivity and returns that result. The
 * argument arrives as Object and is cast just before the call, after construction and invocation
 * have each checked the static redirect under ids "0" and "1".
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

import kotlin.jvm.functions.Function1;

public final class FavoriteDetailBuilderFunction2 implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
   public FavoriteDetailActivity activity;

    public FavoriteDetailBuilderFunction2(FavoriteDetailActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
         this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument is passed to the proxy as well, so a patch sees the same input the
            // normal path would.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-null argument of another type throws ClassCastException here, while null passes
        // the cast unchanged.
        return FavoriteDetailActivity.buildWithActivity(this.activity, (ComponentBuilder) obj);
    }
}
