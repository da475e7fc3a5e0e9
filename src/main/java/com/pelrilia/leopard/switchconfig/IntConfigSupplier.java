/*
 * Kotlin Function0 that returns SwitchConfig.IntConfig.provide() on every invoke, typed as Object
 * because Function0 is used raw. Construction is a no-op unless the static quickRedirect hook is
 * set and PatchProxy hands back ConstructorCode, whose afterSuper(this) then runs.
 */
package com.pelrilia.leopard.switchconfig;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.constant.SwitchConfig;

import kotlin.jvm.functions.Function0;

public final class IntConfigSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;

    public IntConfigSupplier() {
        if (quickRedirect == null) {
            return;
        }
        ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
        if (constructorCode != null) {
            constructorCode.afterSuper(this);
        }
    }

    public final Object invoke() {
        // A patch marked isSupported supplies the return value and provide() is not called.
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return SwitchConfig.IntConfig.provide();
    }
}
