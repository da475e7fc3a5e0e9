/*
 * A Kotlin no-argument function that captures a WebViewLayer and one of its PendingPageModeLoad
 * values. When invoked, it returns whatever the static WebViewLayer.runPendingPageModeLoad returns
 * for them. The shared static changeQuickRedirect hook is checked first and can supply the result
 * instead.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class WebViewPendingPageLoader implements Function0 {

    /**
     * Shared hook. When it is null, invoke always forwards to WebViewLayer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public WebViewLayer layer;

    public WebViewLayer.PendingPageModeLoad pendingLoad;

    public WebViewPendingPageLoader(WebViewLayer webViewLayer, WebViewLayer.PendingPageModeLoad pendingPageModeLoad) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the hook returns a ConstructorCode, neither captured field is assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewLayer, pendingPageModeLoad});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = webViewLayer;
        this.pendingLoad = pendingPageModeLoad;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Both captured values are read at call time, so changes to these public fields made after
        // construction are honoured.
        return WebViewLayer.runPendingPageModeLoad(this.layer, this.pendingLoad);
    }
}
