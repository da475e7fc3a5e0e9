/*
 * Kotlin Function0 that captures nothing and returns whatever WebViewLayer.isLazyRenderPolicy
 * returns. When quickRedirect is set, invoke and the constructor each consult PatchProxy first.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

import kotlin.jvm.functions.Function0;

public final class WebViewNoArgFunction implements Function0 {
    // When set, calls are routed through PatchProxy.
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                // A supported proxy result replaces the static call.
                return proxy.result;
            }
        }
        // No layer is needed, because the static method takes no arguments and its result is
        // returned as Object.
        return WebViewLayer.isLazyRenderPolicy();
    }

    public WebViewNoArgFunction() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // No argument array is passed here, unlike the constructors in the other files that
            // capture a layer.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                // The early return only skips the rest of an otherwise empty constructor, since
                // this class has no fields to set.
                code.afterSuper(this);
                return;
            }
        }
    }
}
