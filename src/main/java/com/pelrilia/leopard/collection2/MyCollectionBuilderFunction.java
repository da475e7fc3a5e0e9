/*
 * Stateless one-argument callback that casts its argument to ComponentBuilder and returns the
 * result of MyCollectionActivity.configureBuilder for it. The constructor and invoke each check
 * the static redirect first, under ids "0" and "1", and a supported patch result replaces the
 * normal call.
 */
package com.pelrilia.leopard.collection2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.favorite.MyCollectionActivity;

import kotlin.jvm.functions.Function1;

public final class MyCollectionBuilderFunction implements Function1 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public MyCollectionBuilderFunction() {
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
        // A null argument passes the cast unchanged, but a non-null argument of another type
        // throws ClassCastException here.
        return MyCollectionActivity.configureBuilder((ComponentBuilder) obj);
    }
}
