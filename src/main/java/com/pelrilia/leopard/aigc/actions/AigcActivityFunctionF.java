/*
 * Adapts an AigcCreativeActivity into a one-argument Kotlin function that forwards a
 * ComponentBuilder, paired with the activity, to AigcCreativeActivity.addChatBuilderWrapper and
 * returns the result. The constructor and invoke both consult the static redirectTarget through
 * PatchProxy first. A supported hook result is used in place of the default body.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function1;

public final class AigcActivityFunctionF implements Function1 {
    /**
     * Shared by every instance. While null, no PatchProxy lookup is made.
     */
    public static ChangeQuickRedirect redirectTarget;
    public AigcCreativeActivity activity;

    public AigcActivityFunctionF(AigcCreativeActivity activity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // A returned ConstructorCode runs afterSuper and ends construction early, leaving
            // activity unset by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object componentBuilder) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The builder, its parameter type and the return type are handed to the hook together.
            PatchProxyResult result = PatchProxy.proxy(componentBuilder, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Requires a ComponentBuilder or null. Other argument types throw ClassCastException at
        // the cast.
        return AigcCreativeActivity.addChatBuilderWrapper(this.activity, (ComponentBuilder) componentBuilder);
    }
}
