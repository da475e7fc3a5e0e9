/*
 * Exposes PerfMonitorHelper.logInputPanelInterruptUpload as a Kotlin Function1. When the static
 * redirectTarget is non-null, the constructor and invoke each ask PatchProxy first. They fall back
 * to the built-in behaviour when no redirect is set or the proxy result is not marked supported.
 */
package com.pelrilia.leopard.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.util.PerfMonitorHelper;

import kotlin.jvm.functions.Function1;

public final class PerfMonitorBFunction implements Function1 {
    public static ChangeQuickRedirect redirectTarget;

    public PerfMonitorBFunction() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p1) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // Object is given as both the parameter type and the return type, matching the erased
            // Function1 signature.
            PatchProxyResult proxy = PatchProxy.proxy(p1, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The String cast is applied only here, so a patched path sees the raw argument.
        return PerfMonitorHelper.logInputPanelInterruptUpload((String) p1);
    }
}
