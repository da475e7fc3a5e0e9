/*
 * Exposes WebViewLayer.isLazyRenderEnabled for the captured layer as a Kotlin no-argument
 * function. The value is evaluated afresh on each invoke, unless the static patch redirect
 * supplies it.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

import kotlin.jvm.functions.Function0;

public final class WebViewLayerTaskSupplier implements Function0 {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layer queried on every invoke; it is null if the patched constructor code ran instead of the
     * assignment.
     */
    public WebViewLayer layer;

    public WebViewLayerTaskSupplier(WebViewLayer webViewLayer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewLayer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = webViewLayer;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Only the instance and the Object return type go to the redirect, since invoke takes
            // no arguments.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return WebViewLayer.isLazyRenderEnabled(this.layer);
    }
}
