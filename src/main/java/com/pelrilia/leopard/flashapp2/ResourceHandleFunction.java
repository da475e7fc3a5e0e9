/*
 * Binds a WebViewCompat and a path so that a ResourceResponse supplied later can be passed with
 * them to NetworkPathHandler.saveSharedResource. invoke returns that call's result. When the
 * static changeQuickRedirect is set and PatchProxy reports a call supported, the constructor
 * leaves both fields null and invoke returns the proxy's result.
 */
package com.pelrilia.leopard.flashapp2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.NetworkPathHandler;
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse;
import com.pelrilia.leopard.webkit.WebViewCompat;

import kotlin.jvm.functions.Function1;

public final class ResourceHandleFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebViewCompat webView;
    public String path;

    public ResourceHandleFunction(WebViewCompat webView, String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The array order, webView then path, mirrors the constructor parameters.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webView, path});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.webView = webView;
        this.path = path;
    }

    @Override
    public final Object invoke(Object p1) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(p1, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Only the response comes in at call time; a non-ResourceResponse argument fails the cast
        // with ClassCastException, while null passes through to the handler.
        return NetworkPathHandler.saveSharedResource(webView, path, (ResourceResponse) p1);
    }
}
