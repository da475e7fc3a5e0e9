/*
 * Captures one StreamWebView in a no-argument Kotlin function whose invoke returns whatever
 * StreamWebView.Companion.getWebViewInfo yields for that view. When the static patchRedirect is
 * set, the constructor and invoke are each first offered to PatchProxy, which may take them over.
 */
package com.pelrilia.leopard.webresource;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;

import kotlin.jvm.functions.Function0;

public final class GetViewFunction implements Function0 {

    public static ChangeQuickRedirect patchRedirect;
    public StreamWebView webView;

    public GetViewFunction(StreamWebView webView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
		this.webView = webView;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The result is returned unchanged, typed as Object. If the constructor was redirected,
        // webView may still be null at this point.
        return StreamWebView.Companion.getWebViewInfo(this.webView);
    }
}
