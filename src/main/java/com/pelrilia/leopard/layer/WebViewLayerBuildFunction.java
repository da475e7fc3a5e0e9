/*
 * Zero-argument Kotlin function that returns WebViewLayer.buildValue for the layer captured at
 * construction. When quickRedirect is set, both construction and invoke consult PatchProxy first.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

import kotlin.jvm.functions.Function0;

public final class WebViewLayerBuildFunction implements Function0 {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Read on every invoke call; the function holds no other state.
     */
    public WebViewLayer layer;

    public WebViewLayerBuildFunction(WebViewLayer webViewLayer) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewLayer});
            if (code != null) {
                // When the proxy returns constructor code, layer is not assigned by this
                // constructor.
                code.afterSuper(this);
                return;
            }
        }
        this.layer = webViewLayer;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                // A supported proxy supplies the function's result in place of the layer call.
                return proxy.result;
            }
        }
        // The result is returned as Object, exactly as the static call produced it.
        return WebViewLayer.buildValue(this.layer);
    }
}
