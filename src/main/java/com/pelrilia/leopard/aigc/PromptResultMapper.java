/*
 * Kotlin Function1 that binds a component and a prompt string at construction. For each List it is
 * invoked with, it returns the result of the static dispatchDefaultPrompts on
 * AigcPromptRecommendComponent, called with all three. When the static redirect is set and reports
 * the call supported, the patch's result is returned instead.
 */
package com.pelrilia.leopard.aigc;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendComponent;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PromptResultMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcPromptRecommendComponent component;
    public String prompt;

    public PromptResultMapper(AigcPromptRecommendComponent component, String prompt) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{component, prompt});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = component;
        // The prompt is kept exactly as given, including null, and passed on unchanged on every
        // invoke.
        this.prompt = prompt;
    }

    @Override
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return AigcPromptRecommendComponent.dispatchDefaultPrompts(this.component, this.prompt, (List) it);
    }
}
