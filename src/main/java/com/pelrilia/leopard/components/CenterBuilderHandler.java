/*
 * A stateless one-argument Kotlin function that forwards a ComponentBuilder to the static
 * FlashAppCenterActivity.addInputPanel and returns its result. Unlike the activity-bound handlers,
 * it stores and passes no activity.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.FlashAppCenterActivity;

import kotlin.jvm.functions.Function1;

public final class CenterBuilderHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no fields, the constructor only gives a registered patch the chance to run afterSuper.
     */
    public CenterBuilderHandler() {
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
        // A non-ComponentBuilder argument throws ClassCastException; null is forwarded.
        return FlashAppCenterActivity.addInputPanel((ComponentBuilder) componentBuilder);
    }
}
