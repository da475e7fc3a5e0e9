/*
 * Turns an AigcCreativeActivity into a one-argument Kotlin function that hands a ComponentBuilder
 * to AigcCreativeActivity.buildDetail for that activity. The constructor stores the activity and
 * each invoke reads it; the result of buildDetail is returned unchanged. A non-null static patch
 * hook is checked before either step and may replace it.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.component.api.ComponentBuilder;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityDetailBuilderFunction implements Function1 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcCreativeActivity activity;

    public ActivityDetailBuilderFunction(AigcCreativeActivity aigcCreativeActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aigcCreativeActivity});
            // On the patched construction path, afterSuper is called and activity stays at its
            // default null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = aigcCreativeActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a ComponentBuilder or null; anything else fails the cast with
        // ClassCastException.
        return AigcCreativeActivity.buildDetail(this.activity, (ComponentBuilder) obj);
    }
}
