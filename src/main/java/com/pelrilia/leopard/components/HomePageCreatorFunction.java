/*
 * Binds one FlashAppHomePageActivity to a one-argument Kotlin function. Its argument goes, with
 * that activity, to FlashAppHomePageActivity.assembleComponents, and invoke returns whatever that
 * call returns. The constructor stores the activity for invoke to read. A set changeQuickRedirect
 * can replace either method when PatchProxy reports the call as supported.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentCreator;
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity;

import kotlin.jvm.functions.Function1;

public final class HomePageCreatorFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppHomePageActivity activity;

    public HomePageCreatorFunction(FlashAppHomePageActivity flashAppHomePageActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{flashAppHomePageActivity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = flashAppHomePageActivity;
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
        // Despite the parameter name, the argument is cast to ComponentCreator. An argument of any
        // other type throws ClassCastException here, and null is passed on as is.
        return FlashAppHomePageActivity.assembleComponents(this.activity, (ComponentCreator) componentBuilder);
    }
}
