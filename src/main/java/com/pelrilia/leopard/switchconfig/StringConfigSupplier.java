/*
 * Kotlin Function0 whose invoke yields SwitchConfig.StringConfig.provide() on every call, returned
 * as Object. The constructor is empty unless the static quickRedirect hook is set, in which case a
 * ConstructorCode from PatchProxy gets afterSuper(this).
 */
package com.pelrilia.leopard.switchconfig;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.constant.SwitchConfig;

import kotlin.jvm.functions.Function0;

public final class StringConfigSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;

    public StringConfigSupplier() {
        if (quickRedirect == null) {
            return;
        }
        ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
        if (constructorCode != null) {
            constructorCode.afterSuper(this);
        }
    }

    public final Object invoke() {
        // A supported patch short-circuits invoke with its own result; otherwise the value from
        // provide() is returned.
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return SwitchConfig.StringConfig.provide();
    }
}
