/*
 * Offers AigcCreativeActivity.buildPlaceholder as a one-argument Kotlin function over a
 * ComponentBuilder. It holds no instance state, so any two instances behave the same. invoke
 * forwards the builder and returns the result unless the static patch hook answers first.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function1;

public final class ComponentBuilderFunction implements Function1 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComponentBuilderFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No arguments are captured, so the proxy is called without an argument array; a
            // non-null code still gets afterSuper.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // buildPlaceholder is static and receives only the builder. An argument that is not a
        // ComponentBuilder throws ClassCastException at the cast.
        return AigcCreativeActivity.buildPlaceholder((ComponentBuilder) obj);
    }
}
