/*
 * Holds a URL and a StreamWebView in a one-argument Kotlin function. Invoking it with an
 * EventBuilder forwards the three values to StreamWebViewClient.Companion.reportSceneEvent. A
 * non-null static patchRedirect lets PatchProxy intercept the constructor, and also invoke, before
 * their normal bodies run.
 */
package com.pelrilia.leopard.webresource;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.candyjar.view.StreamWebViewClient;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PageStartedHandler implements Function1 {

    public static ChangeQuickRedirect patchRedirect;
    public String url;
	public StreamWebView webView;

    public PageStartedHandler(String url, StreamWebView webView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A returned ConstructorCode gets afterSuper(this) and ends construction early,
            // leaving url and webView null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{url, webView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
		this.url = url;
		this.webView = webView;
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
        // The EventBuilder cast fails for any other argument type. Unit is returned because the
        // Kotlin function type expects a result even when there is none.
        StreamWebViewClient.Companion.reportSceneEvent(this.url, this.webView, (EventBuilder) obj);
        return Unit.INSTANCE;
    }
}
