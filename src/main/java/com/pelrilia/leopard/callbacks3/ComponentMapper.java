/*
 * Adapts the static MainFragment.mapComponent to the Kotlin Function1 interface, so it can be
 * passed wherever a one-argument function value is expected. The class keeps no per-instance
 * state. Each call first checks the static changeQuickRedirect hook and reaches the delegate only
 * when that hook is absent or declines the call.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.component.framwork.Component;

import kotlin.jvm.functions.Function1;

public final class ComponentMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComponentMapper() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With a ConstructorCode present, afterSuper runs and the constructor returns. Without
        // one, construction does nothing past the implicit super call, so both paths leave an
        // equivalent empty object.
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument is passed to the proxy with Object as both its parameter type and its
            // return type. A supported result is returned as is, without any cast.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a Component fails here with ClassCastException. This happens
        // only on the fall-through path, after any redirect has declined.
        return MainFragment.mapComponent((Component) obj);
    }
}
