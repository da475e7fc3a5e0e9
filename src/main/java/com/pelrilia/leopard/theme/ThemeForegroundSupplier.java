/*
 * Lets Kotlin code that expects a no-argument function call ThemeForegroundWatcher.createLogger()
 * only when it asks for the value. A patch installed on changeQuickRedirect can supply that value
 * instead, through index "1".
 */
package com.pelrilia.leopard.theme;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.loading.ThemeForegroundWatcher;

import kotlin.jvm.functions.Function0;

/**
 * Kotlin Function0 that calls ThemeForegroundWatcher.createLogger() on every invoke. Nothing is
 * cached in this class.
 */
public final class ThemeForegroundSupplier implements Function0 {
    // Hot-patch redirect; when set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ThemeForegroundSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Index "0" with no arguments. There are no fields either way.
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
            // The patch result is returned unchecked as Object and fully replaces createLogger's
            // value for this call.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ThemeForegroundWatcher.createLogger();
    }
}
