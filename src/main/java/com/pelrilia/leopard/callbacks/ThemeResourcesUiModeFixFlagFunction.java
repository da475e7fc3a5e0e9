/*
 * Wraps MainActivity.readThemeResourcesUiModeFixFlag as a no-argument Kotlin Function0 and returns
 * whatever that static method returns. The function holds no activity or other state. Both the
 * constructor and invoke consult redirectTarget first, so PatchProxy can replace either one.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.MainActivity;

import kotlin.jvm.functions.Function0;

public final class ThemeResourcesUiModeFixFlagFunction implements Function0 {
    // Hot-patch hook: when set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect redirectTarget;

    public ThemeResourcesUiModeFixFlagFunction() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // No constructor arguments are forwarded, and with no fields to set, the redirect
            // check is the constructor's only work.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // An isSupported result is returned in place of reading the flag from MainActivity.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return MainActivity.readThemeResourcesUiModeFixFlag();
    }
}
