/*
 * Zero-argument Kotlin function whose invoke returns whatever BridgeDispatcher.createDefaultValue
 * yields, calling it again on every invocation. The static patch redirect can replace either the
 * constructor or invoke.
 */
package com.pelrilia.leopard.bridge;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher;

import kotlin.jvm.functions.Function0;

public final class DefaultValueSupplier implements Function0 {
    // Hot-patch redirect, assigned by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;

    public DefaultValueSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The class has no fields, so returning early after afterSuper skips nothing but the
            // end of the constructor.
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
            // A supported patch result is returned as is, even when it is null, and the dispatcher
            // is not called.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return BridgeDispatcher.createDefaultValue();
    }
}
