/*
 * Function0 that, when invoked, returns ThemePreferenceManager.getSharedLogger() and holds no
 * state of its own. If the static quickRedirect hook is set and PatchProxy reports the invoke as
 * supported, the proxy's result is returned instead.
 */
package com.pelrilia.leopard.theme;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.loading.ThemePreferenceManager;

import kotlin.jvm.functions.Function0;

public final class ThemePreferenceSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;

    public ThemePreferenceSupplier() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                // The proxy result replaces the logger entirely; the manager is not called in this
                // case.
                return proxy.result;
            }
        }
        return ThemePreferenceManager.getSharedLogger();
    }
}
