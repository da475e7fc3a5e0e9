/*
 * Binds a request URL, an encoding, a StreamContext and a WebViewCompat. On invoke it passes them,
 * plus the incoming ResourceResponse, to NetworkPathHandler.saveResourceFile and returns its
 * result. The constructor and invoke both check the static changeQuickRedirect first. When
 * PatchProxy reports the call supported, the constructor skips the assignments and invoke returns
 * the proxy's result without calling the handler.
 */
package com.pelrilia.leopard.flashapp2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.core.StreamContext;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.NetworkPathHandler;
import com.pelrilia.leopard.chat.conversation.candyjar.res.ResourceResponse;
import com.pelrilia.leopard.webkit.WebViewCompat;

import kotlin.jvm.functions.Function1;

public final class ResourceLoadFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String requestUrl;
    public String encoding;
    public StreamContext streamContext;
    public WebViewCompat webView;

    public ResourceLoadFunction(String requestUrl, String encoding, StreamContext streamContext, WebViewCompat webView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Values go in constructor order: request URL, encoding, stream context, web view.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{requestUrl, encoding, streamContext, webView});
            if (code != null) {
                code.afterSuper(this);
                // This return leaves all four fields null, and they would then reach
                // saveResourceFile as null.
                return;
            }
        }
        this.requestUrl = requestUrl;
        this.encoding = encoding;
        this.streamContext = streamContext;
        this.webView = webView;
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
        // The four bound fields come first and the response last; a p1 of another type fails the
        // cast with ClassCastException, while null passes through.
        return NetworkPathHandler.saveResourceFile(requestUrl, encoding, streamContext, webView, (ResourceResponse) p1);
    }
}
