/*
 * Holds a service Class fixed at construction and, on each invoke, resolves a RouteMeta against it
 * through BundleServiceRegister.resolveTypedRouteService, so a typed resolver fits where a Kotlin
 * Function1 is expected. The static patchRedirect may let a patch replace construction or
 * resolution.
 */
package com.pelrilia.leopard.routing;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.api.BundleServiceRegister;
import com.pelrilia.leopard.infra.router.RouteMeta;

import kotlin.jvm.functions.Function1;

public final class ResolveTypedRouteServiceFunction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public Class serviceClass;

    public ResolveTypedRouteServiceFunction(Class serviceClass) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hotfix patch may take over the constructor.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{serviceClass});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Assigned only on the unpatched path; when afterSuper handles construction, this
        // constructor returns before storing serviceClass, and invoke later reads whatever the
        // field then holds.
        this.serviceClass = serviceClass;
    }

    @Override
    public Object invoke(Object value) {
        ChangeQuickRedirect redirect = patchRedirect;
        PatchProxyResult result;
        if (redirect != null && (result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class)).isSupported) {
            return result.result;
        } else {
            RouteMeta meta = (RouteMeta)value;
            return BundleServiceRegister.resolveTypedRouteService(this.serviceClass, meta);
        }
    }
}
