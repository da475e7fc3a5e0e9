/*
 * Acts as a stateless zero-argument Kotlin function whose value is
 * HtmlItemViewDelegate.isDeltaRenderEnabled(). With no fields, every instance gives the same
 * answer as calling that method directly. If the static $redirectTarget is set and PatchProxy
 * supports the call, the proxy's result is returned instead.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.HtmlItemViewDelegate;

import kotlin.jvm.functions.Function0;

public final class HtmlItemFallbackSupplier implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;

    public HtmlItemFallbackSupplier() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // With nothing to assign, the constructor just runs afterSuper when PatchProxy hands
            // back a ConstructorCode.
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Evaluated on each invoke, so the value is not cached here.
        return HtmlItemViewDelegate.isDeltaRenderEnabled();
    }
}
