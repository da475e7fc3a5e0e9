/*
 * A Kotlin Function1 callback that takes a Map and returns whatever AppContext.forwardMap returns
 * for it. Before forwarding, invoke lets a hot patch in changeQuickRedirect supply the result
 * instead.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.AppContext;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class AppContextFunction implements Function1 {
    // Hot-patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;

    public AppContextFunction() {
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
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Map argument throws ClassCastException at this cast, while null passes the cast
        // and reaches forwardMap as null.
        return AppContext.forwardMap((Map) obj);
    }
}
