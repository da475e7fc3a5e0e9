/*
 * Kotlin Function0 whose invoke returns the result of NewSessionCreativeModeComponent's static
 * computeGridSpacingPx, or a patch's result when PatchProxy supports the call. It captures
 * nothing, and invoke takes no input.
 */
package com.pelrilia.leopard.newsession.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public final class ComponentSupplier implements kotlin.jvm.functions.Function0 {

    // Hot-patch hook: when set, calls are redirected to the patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    public ComponentSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // When the patch supports invoke, its result object is returned as is and
            // computeGridSpacingPx is not called.
            if (result.isSupported) {
                return result.result;
            }
        }
        return com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent.computeGridSpacingPx();
    }
}
