/*
 * Kotlin Function0 whose invoke returns whatever SwitchConfig.BooleanConfig.provide() yields,
 * fetched anew on each call. The constructor does work only when the static quickRedirect hook is
 * set, running afterSuper(this) if PatchProxy returns ConstructorCode.
 */
package com.pelrilia.leopard.switchconfig;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.constant.SwitchConfig;

import kotlin.jvm.functions.Function0;

public final class BooleanConfigSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;

    public BooleanConfigSupplier() {
        if (quickRedirect == null) {
            return;
        }
        ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
        if (constructorCode != null) {
            constructorCode.afterSuper(this);
        }
    }

    public final Object invoke() {
        // With a hook set, a supported PatchProxy result is returned in place of the config value.
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return SwitchConfig.BooleanConfig.provide();
    }
}
