/*
 * Kotlin one-argument function that hands a ComponentBuilder to
 * SearchActivity.Companion.addSearchAreaComponent and returns Unit, with no state of its own. The
 * constructor and invoke both check the static $redirectTarget first, and when an installed hot
 * patch answers, its result replaces the body.
 */
package com.pelrilia.leopard.instance;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.search.SearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ComponentBuilderFunction implements Function1 {
    public static ChangeQuickRedirect $redirectTarget;

    public ComponentBuilderFunction() {
        // An installed hot patch may take over construction.
        ChangeQuickRedirect redirect = $redirectTarget;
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
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // Key "1" identifies invoke to the patch, with Object as both parameter and return
            // type. A supported result is returned unchanged, so a patch may return something
            // other than Unit, and addSearchAreaComponent is then not called.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // obj must be a ComponentBuilder or the cast throws ClassCastException; null passes the
        // cast and reaches addSearchAreaComponent.
        SearchActivity.Companion.addSearchAreaComponent((ComponentBuilder) obj);
        return Unit.INSTANCE;
    }
}
