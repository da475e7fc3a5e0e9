/*
 * Adapts an AigcCreativeActivity into a one-argument Kotlin function that passes its argument, as
 * an Integer, to AigcCreativeActivity.onItemChanged and returns the outcome. The constructor and
 * invoke both give PatchProxy a chance first through the static redirectTarget. A supported hook
 * result replaces the default work.
 */
package com.pelrilia.leopard.aigc.actions;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.AigcCreativeActivity;

import kotlin.jvm.functions.Function1;

public final class AigcActivityFunctionC implements Function1 {
    /**
     * Null by default, in which case neither method touches PatchProxy.
     */
    public static ChangeQuickRedirect redirectTarget;
    public AigcCreativeActivity activity;

    public AigcActivityFunctionC(AigcCreativeActivity activity) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // A returned ConstructorCode completes construction via afterSuper and skips the field
            // assignment.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The argument and its declared type (Object) go to the hook alongside the return
            // type.
            PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast requires an Integer or null. Any other argument type throws ClassCastException
        // before onItemChanged runs.
        return AigcCreativeActivity.onItemChanged(this.activity, (Integer) value);
    }
}
