/*
 * Wraps an AigcCreativeActivity as a one-argument Kotlin function that takes an Integer and passes
 * it, with the activity, to AigcCreativeActivity.onIndexChanged. The activity is captured at
 * construction. invoke returns what onIndexChanged returns unless the static patch hook handles
 * the call first.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function1;

public final class ActivityIntegerFunction implements Function1 {
    // Hot-patch hook; when set, patched implementations take over.
    public static ChangeQuickRedirect changeQuickRedirect;
    public AigcCreativeActivity activity;

    public ActivityIntegerFunction(AigcCreativeActivity aigcCreativeActivity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{aigcCreativeActivity});
            // When the hook returns constructor code, afterSuper runs and activity is not
            // assigned.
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
        // The argument is cast, not converted. A boxed Integer such as 2 passes and null passes as
        // null, but a Long or a String throws ClassCastException.
        return AigcCreativeActivity.onIndexChanged(this.activity, (Integer) obj);
    }
}
