/*
 * Zero-argument Kotlin function capturing a WebViewLayer and a name string; invoke returns what
 * WebViewLayer.onPageLoadTask gives for the two, unless PatchProxy supplies its own result.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

import kotlin.jvm.functions.Function0;

public final class WebViewLayerStringFunction implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebViewLayer layer;
    public String name;

    public WebViewLayerStringFunction(WebViewLayer layer, String name) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layer, name});
            if (code != null) {
                code.afterSuper(this);
                // A ConstructorCode ends construction after afterSuper, so layer and name are not
                // assigned here.
                return;
            }
        }
        this.layer = layer;
        this.name = name;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                // A supported proxy result is returned instead, and onPageLoadTask is not called.
                return result.result;
            }
        }
        // The task's result passes back to the caller unchanged.
        return WebViewLayer.onPageLoadTask(layer, name);
    }
}
