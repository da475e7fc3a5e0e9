/*
 * Stateless one-argument callback that casts its argument to ComponentBuilder and returns what
 * FavoriteDetailActivity.configureBuilderTwo returns for it. Construction and invocation each
 * consult the shared static redirect first, and a supported patch result is returned in place of
 * the delegate call.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.favorite.FavoriteDetailActivity;

import kotlin.jvm.functions.Function1;

public final class FavoriteDetailBuilderFunctionTwo implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FavoriteDetailBuilderFunctionTwo() {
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
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A null argument reaches configureBuilderTwo as null, while a non-null value of another
        // type fails the cast with ClassCastException.
        return FavoriteDetailActivity.configureBuilderTwo((ComponentBuilder) obj);
    }
}
