/*
 * Wraps BundleServiceRegister.routeFunctionB as a Kotlin Function1 taking a RouteMeta, for callers
 * that expect a one-argument function. Each call is first offered to the hot-patch redirect.
 */
package com.pelrilia.leopard.routing;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.api.BundleServiceRegister;
import com.pelrilia.leopard.infra.router.RouteMeta;

import kotlin.jvm.functions.Function1;

public final class RouteFunctionB implements Function1 {
    // Hot-patch redirect hook.
    public static ChangeQuickRedirect quickRedirect;

    /**
     * There are no fields to set, so an unpatched constructor has nothing to do.
     */
    public RouteFunctionB() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object routeMeta) {
        // When the patch reports support, its result is returned and routeFunctionB is never
        // called.
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(routeMeta, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument must be a RouteMeta or null; any other type fails the cast with
        // ClassCastException.
        return BundleServiceRegister.routeFunctionB((RouteMeta) routeMeta);
    }
}
