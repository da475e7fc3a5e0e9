/*
 * Wraps MainFragment.resolveNewSessionComponent as a zero-argument Kotlin function over a
 * NewSessionCreativeModeComponent captured at construction. invoke first checks the static
 * changeQuickRedirect hook and returns its result when the hook reports support. Otherwise it
 * returns the delegate's result for the stored component.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.chat.newsession.NewSessionCreativeModeComponent;

import kotlin.jvm.functions.Function0;

public final class NewSessionComponentSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only when no ConstructorCode is returned. If the redirect takes construction, this
     * stays null and the delegate later receives null.
     */
    public NewSessionCreativeModeComponent component;

    public NewSessionComponentSupplier(NewSessionCreativeModeComponent newSessionCreativeModeComponent) {
        // A local copy of the static ensures the null test and the proxy call agree if the field
        // is changed concurrently.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{newSessionCreativeModeComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.component = newSessionCreativeModeComponent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Since invoke has no parameter, only this and Object as the return type go to the
            // proxy.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The delegate's result is returned unchanged, with no cast or null handling.
        return MainFragment.resolveNewSessionComponent(this.component);
    }
}
