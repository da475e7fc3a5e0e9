/*
 * Stateless one-argument callback that casts its argument to ComponentBuilder and returns the
 * result of FavoriteDetailActivity.configureBuilderFour. Unlike the builder callback that binds an
 * activity, it captures nothing, so the constructor only gives the static redirect a chance to
 * take over construction under id "0".
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

import kotlin.jvm.functions.Function1;

public final class FavoriteDetailBuilderFunctionFour implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoriteDetailBuilderFunctionFour() {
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
            // When a patch reports support, its result replaces the configureBuilderFour call
            // entirely, and that method is not reached.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FavoriteDetailActivity.configureBuilderFour((ComponentBuilder) obj);
    }
}
