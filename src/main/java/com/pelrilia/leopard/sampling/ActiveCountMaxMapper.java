/*
 * Adapts SquarePowerSampler.activeCountMaxOf to a Kotlin Function1, so a PowerSample can be turned
 * into that value wherever a one-argument function is expected. The constructor and invoke both
 * first offer the call to PatchProxy through the static $sinstantRedirect field, and run their own
 * body only when no redirect is set or it does not take the call.
 */
package com.pelrilia.leopard.sampling;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.PowerSample;
import com.pelrilia.leopard.flashApp.fragment.square.render.pref.SquarePowerSampler;

import kotlin.jvm.functions.Function1;

public final class ActiveCountMaxMapper implements Function1 {
    public static ChangeQuickRedirect $sinstantRedirect;

    public ActiveCountMaxMapper() {
        ChangeQuickRedirect redirect = $sinstantRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object sample) {
        ChangeQuickRedirect redirect = $sinstantRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(sample, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to PowerSample, so a non-null value of any other type fails here
        // with ClassCastException.
        return SquarePowerSampler.activeCountMaxOf((PowerSample) sample);
    }
}
