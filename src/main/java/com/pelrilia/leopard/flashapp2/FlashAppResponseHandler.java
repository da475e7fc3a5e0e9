/*
 * Function1 that receives a ResourceResponse and returns FlashAppPathHandler.cacheHtmlResource
 * called with the web view and path captured at construction, unless PatchProxy answers first when
 * changeQuickRedirect is set.
 */
package com.pelrilia.leopard.flashapp2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.FlashAppPathHandler;
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse;
import com.pelrilia.leopard.webkit.WebViewCompat;

import kotlin.jvm.functions.Function1;

public final class FlashAppResponseHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The web view and path are fixed per instance, so a new handler is needed for each web view
     * and path pair.
     */
    public WebViewCompat webView;
    public String path;

    public FlashAppResponseHandler(WebViewCompat webView, String path) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
    public final Object invoke(Object resourceResponse) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The untyped response is given to the proxy before any cast.
            PatchProxyResult result = PatchProxy.proxy(resourceResponse, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast is unchecked; a non-ResourceResponse argument throws ClassCastException here,
        // while null passes the cast and reaches cacheHtmlResource.
        return FlashAppPathHandler.cacheHtmlResource(webView, path, (ResourceResponse) resourceResponse);
    }
}
