/*
 * Function callback that receives a URL string and forwards it to
 * ChatStreamWebViewPreloadCoordinator.handlePreloadUrlResult, together with the web view,
 * coordinator and page URL bound at construction. invoke returns whatever that call returns. A
 * non-null changeQuickRedirect can answer invoke or construction before the default code runs.
 */
package com.pelrilia.leopard.preloadtasks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.chat.conversation.preload.ChatStreamWebViewPreloadCoordinator;

import kotlin.jvm.functions.Function1;

public final class PreloadUrlResultHandler implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public StreamWebView webView;
    public ChatStreamWebViewPreloadCoordinator coordinator;
    /**
     * The page URL known at construction. invoke's argument is a separate URL passed alongside it.
     */
    public String pageUrl;

    public PreloadUrlResultHandler(StreamWebView webView,
            ChatStreamWebViewPreloadCoordinator coordinator, String pageUrl) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webView, coordinator, pageUrl});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.webView = webView;
        this.coordinator = coordinator;
        this.pageUrl = pageUrl;
    }

    @Override
    public final Object invoke(Object url) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(url, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast to String runs after the redirect check. Null is accepted by the cast, and any
        // other type throws ClassCastException.
        return ChatStreamWebViewPreloadCoordinator
                .handlePreloadUrlResult(webView, coordinator, pageUrl, (String) url);
    }
}
