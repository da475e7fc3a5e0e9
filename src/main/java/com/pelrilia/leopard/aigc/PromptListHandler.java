/*
 * Kotlin Function1 that takes a List and returns whatever the static dispatchItemsLoaded on
 * AigcPromptRecommendComponent returns for that list and the component captured at construction. A
 * set changeQuickRedirect can supply the result instead.
 */
package com.pelrilia.leopard.aigc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendComponent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PromptListHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcPromptRecommendComponent component;

    public PromptListHandler(AigcPromptRecommendComponent component) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch result is returned as is, so the cast and dispatch below are
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to List without a check, so any non-null value of another type
        // throws ClassCastException here.
        return AigcPromptRecommendComponent.dispatchItemsLoaded(this.component, (List) it);
    }
}
