/*
 * Stateless one-argument Kotlin function that passes a ComponentBuilder to the static
 * FlashAppPostActivity.addContentComponent and returns its result. The constructor and invoke each
 * check the static changeQuickRedirect first, and they return early when PatchProxy reports the
 * call as supported.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import kotlin.jvm.functions.Function1;

public final class PostBuilderActionFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PostBuilderActionFunction() {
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
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-ComponentBuilder argument throws ClassCastException at this cast, while null goes
        // on to addContentComponent.
        return FlashAppPostActivity.addContentComponent((ComponentBuilder) componentBuilder);
    }
}
