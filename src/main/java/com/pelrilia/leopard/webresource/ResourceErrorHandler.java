/*
 * Captures a URL, a StreamWebView and a WebResourceError in a one-argument Kotlin function.
 * Invoking it with an EventBuilder hands all four to
 * StreamWebViewClient.Companion.reportResourceError and returns Unit. The constructor and invoke
 * each give PatchProxy the first chance to run whenever the static patchRedirect is set.
 */
package com.pelrilia.leopard.webresource;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.candyjar.view.StreamWebViewClient;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;
import com.pelrilia.leopard.webkit.WebResourceError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResourceErrorHandler implements Function1 {

    public static ChangeQuickRedirect patchRedirect;
    public String url;
	public StreamWebView webView;
	public WebResourceError error;

    public ResourceErrorHandler(String url, StreamWebView webView, WebResourceError error) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The arguments go to the proxy in constructor order. If it returns constructor code,
            // the three fields are never assigned.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{url, webView, error});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
		this.url = url;
		this.webView = webView;
		this.error = error;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The EventBuilder cast throws for a mismatched argument, and the captured fields may be
        // null if construction was redirected.
        StreamWebViewClient.Companion.reportResourceError(this.url, this.webView, this.error, (EventBuilder) obj);
        return Unit.INSTANCE;
    }
}
