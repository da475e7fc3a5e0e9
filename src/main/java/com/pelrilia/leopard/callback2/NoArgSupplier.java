/*
 * Stateless Kotlin no-argument function that returns
 * InputPanelComponent.getGuideLevel2Component(), unless a hot patch supplies the result.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.InputPanelComponent;

import kotlin.jvm.functions.Function0;

public final class NoArgSupplier implements Function0<Object> {
    // Set by the hot-patch runtime; when present, calls may be redirected to a patch.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Uses the proxy overload that takes no argument array, since the constructor has no
     * parameters; a non-null result runs afterSuper.
     */
    public NoArgSupplier() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    /**
     * A supported patch result is returned unchanged; otherwise the static call's result is
     * returned directly, without the Unit wrapping that ComponentSupplier uses.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return InputPanelComponent.getGuideLevel2Component();
    }
}
