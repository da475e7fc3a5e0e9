/*
 * Kotlin no-argument supplier whose invoke returns MainFragment.defaultValue(). A non-null static
 * redirect that reports the call supported returns its own result in place of that value.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No state is captured, so the only extra work here is afterSuper when a redirect supplies a
     * ConstructorCode.
     */
    public DefaultValueSupplier() {
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return MainFragment.defaultValue();
    }
}
