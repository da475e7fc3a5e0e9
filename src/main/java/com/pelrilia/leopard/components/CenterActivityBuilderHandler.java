/*
 * Adapts FlashAppCenterActivity.addCommentView to a one-argument Kotlin function. The activity is
 * bound at construction, each call supplies the ComponentBuilder, and the helper's result is
 * returned as the function's value.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.flashApp.FlashAppCenterActivity;

import kotlin.jvm.functions.Function1;

public final class CenterActivityBuilderHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public FlashAppCenterActivity activity;

    /**
     * Returned constructor code replaces the assignment of activity, which then stays null unless
     * afterSuper sets it.
     */
    public CenterActivityBuilderHandler(FlashAppCenterActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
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
        // A non-ComponentBuilder argument throws ClassCastException here; null is passed on to the
        // helper.
        return FlashAppCenterActivity.addCommentView(activity, (ComponentBuilder) componentBuilder);
    }
}
