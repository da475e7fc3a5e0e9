/*
 * Stateless Kotlin Function1 that forwards its argument, cast to ComponentBuilder, to
 * PublishFragment.configureSecondaryBuilder and returns that call's result, unless the static
 * changeQuickRedirect supplies a result first.
 */
package com.pelrilia.leopard.publish2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.fragment.record.publish.PublishFragment;

import kotlin.jvm.functions.Function1;

public final class PublishBuilderInvokerB implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishBuilderInvokerB() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument, then its declared type and the return type, both Object, identify
            // invoke to the proxy.
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for any other type; a null argument passes through to
        // configureSecondaryBuilder.
        return PublishFragment.configureSecondaryBuilder((ComponentBuilder) componentBuilder);
    }
}
