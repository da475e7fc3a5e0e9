/*
 * Adapts BundleServiceRegister.handleServiceMeta to Kotlin's Function1. Unlike the route
 * forwarders beside it, invoke casts its argument to ServiceMeta rather than RouteMeta and returns
 * handleServiceMeta's result.
 */
package com.pelrilia.leopard.routing;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.api.BundleServiceRegister;
import com.pelrilia.leopard.spi.ServiceMeta;

import kotlin.jvm.functions.Function1;

public final class RegisterForwarderServiceMeta implements Function1 {
    /**
     * Static hook shared by every instance; while it is null, no PatchProxy lookup occurs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public RegisterForwarderServiceMeta() {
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
    public final Object invoke(Object serviceMeta) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported result for key "1" is returned, and handleServiceMeta is skipped.
            PatchProxyResult result = PatchProxy.proxy(serviceMeta, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a ServiceMeta throws ClassCastException.
        return BundleServiceRegister.handleServiceMeta(((ServiceMeta) serviceMeta));
    }
}
