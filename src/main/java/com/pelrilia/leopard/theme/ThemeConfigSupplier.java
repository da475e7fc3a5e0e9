/*
 * Kotlin Function0 whose invoke calls ThemeConfigHelper.sharedLogger() each time. A caller holding
 * this function can defer that call until it needs the value. Nothing is cached in this class.
 */
package com.pelrilia.leopard.theme;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.loading.ThemeConfigHelper;

import kotlin.jvm.functions.Function0;

public final class ThemeConfigSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThemeConfigSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Index "0" with no arguments. The constructor has no fields to set either way.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Object.class as the return type. A handled patch's result is returned as is, with no
            // cast, in place of sharedLogger's value.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ThemeConfigHelper.sharedLogger();
    }
}
