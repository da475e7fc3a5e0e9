/*
 * Presents BundleServiceRegister.openRoute as a Kotlin Function1, so a caller holding a
 * one-argument function can run openRoute on a RouteMeta and receive its result.
 */
package com.pelrilia.leopard.routing;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.api.BundleServiceRegister;
import com.pelrilia.leopard.infra.router.RouteMeta;

import kotlin.jvm.functions.Function1;

public final class RegisterForwarderOpen implements Function1 {
    /**
     * Class-level hook; no PatchProxy lookup happens while it is null.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RegisterForwarderOpen() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object routeMeta) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result from key "1" is returned in place of openRoute's.
            PatchProxyResult result = PatchProxy.proxy(routeMeta, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Arguments of any other type throw ClassCastException.
        return BundleServiceRegister.openRoute(((RouteMeta) routeMeta));
    }
}
