/*
 * Stateless one-argument Kotlin function that hands a ComponentBuilder to the static
 * FlashAppHomePageActivity.addInputPanelComponent and returns its result. A set
 * changeQuickRedirect can take over construction or invoke whenever PatchProxy reports the call as
 * supported.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;

import kotlin.jvm.functions.Function1;

public final class HomePageComponentFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public HomePageComponentFunction() {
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
            // Each method passes its own key, "0" in the constructor and "1" here. The two
            // Object.class entries are the parameter type and the return type of invoke.
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppHomePageActivity.addInputPanelComponent((ComponentBuilder) componentBuilder);
    }
}
