/*
 * Wraps PlaygroundFragment.buildPlaygroundComponent as a stateless one-argument callback. When the
 * static changeQuickRedirect hook is set, invoke offers the call to PatchProxy and returns the
 * patch's result if it is supported. Otherwise it casts the argument to ComponentBuilder, forwards
 * it and returns the helper's result.
 */
package com.pelrilia.leopard.callbacks12;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.PlaygroundFragment;

import kotlin.jvm.functions.Function1;

public final class PlaygroundBuilderFunction implements Function1 {
    /**
     * Shared by all instances; null disables the patch lookup in both the constructor and invoke.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PlaygroundBuilderFunction() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object builder) {
        Object result;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(builder, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                result = proxyResult.result;
                return result;
            }
        }
        // An argument of any other type fails this cast with ClassCastException; null passes
        // through.
        result = PlaygroundFragment.buildPlaygroundComponent((ComponentBuilder) builder);
        return result;
    }
}
