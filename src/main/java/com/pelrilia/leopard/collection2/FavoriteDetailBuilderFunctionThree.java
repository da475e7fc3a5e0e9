/*
 * Stateless one-argument callback that casts its argument to ComponentBuilder and hands it to
 * FavoriteDetailActivity.configureBuilderThree, whose return value becomes invoke's result. The
 * constructor has no fields to set and only offers construction to the static redirect under id
 * "0".
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

import kotlin.jvm.functions.Function1;

public final class FavoriteDetailBuilderFunctionThree implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoriteDetailBuilderFunctionThree() {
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
            // Id "1" marks invoke. The argument is passed along with Object as both parameter type
            // and return type, matching invoke's signature.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FavoriteDetailActivity.configureBuilderThree((ComponentBuilder) obj);
    }
}
