/*
 * Kotlin Function0 handing out SwitchConfig.LongConfig.provide() each time invoke runs, as an
 * Object since Function0 is raw here. Only when the static quickRedirect hook is set does the
 * constructor ask PatchProxy, calling afterSuper(this) on a non-null ConstructorCode.
 */
package com.pelrilia.leopard.switchconfig;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.constant.SwitchConfig;

import kotlin.jvm.functions.Function0;

public final class LongConfigSupplier implements Function0 {
    public static ChangeQuickRedirect quickRedirect;

    public LongConfigSupplier() {
        if (quickRedirect == null) {
            return;
        }
        ConstructorCode constructorCode = PatchProxy.proxy(quickRedirect, "0");
        if (constructorCode != null) {
            constructorCode.afterSuper(this);
        }
    }

    public final Object invoke() {
        // When the hook is set and the patch reports isSupported, proxy.result is returned instead
        // of the config value.
        if (quickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, quickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return SwitchConfig.LongConfig.provide();
    }
}
