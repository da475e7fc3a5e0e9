package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;
import com.pelrilia.leopard.creative.aigc.model.AigcPromptRecommendItem;

import kotlin.jvm.functions.Function1;

/**
 * Lambda parameter invoker for AigcCreativeActivity taking a prompt recommendation item
 */
public final class AigcPromptRecommendInvoker implements Function1
{
    /**
     * While null, every member runs its own body; once set, each call first offers itself to
     * PatchProxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public AigcCreativeActivity activity;
    public AigcPromptRecommendInvoker(AigcCreativeActivity activity){
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // On a returned ConstructorCode this constructor exits before assigning activity.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    /**
     * Delegates to the activity with the given item, unless a hot patch handles the call.
     * @param para the prompt recommendation item
     * @return result of the delegated call
     */
    @Override
    public final Object invoke(Object para)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The patch receives para uncast; only the default path below casts it.
            PatchProxyResult result = PatchProxy.proxy(para, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-null para of any other type throws ClassCastException here; null passes the cast
        // unchanged.
        return AigcCreativeActivity.g(this.activity, (AigcPromptRecommendItem) para);
    }
}
