/*
 * Binds a URL, a StreamWebView, a favicon object and a title into a one-argument Kotlin function.
 * When invoked with an EventBuilder, it passes all five to
 * StreamWebViewClient.Companion.reportHttpError and returns Unit. Before storing fields or doing
 * that work, the constructor and invoke each consult PatchProxy whenever the static patchRedirect
 * is non-null.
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

public final class PageEventHandler implements Function1 {

    public static ChangeQuickRedirect patchRedirect;
    public String url;
	public StreamWebView webView;
	/**
	 * Typed as plain Object and forwarded with no check or cast.
	 */
	public Object favicon;
	public String title;

    public PageEventHandler(String url, StreamWebView webView, Object favicon, String title) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{url, webView, favicon, title});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
		this.url = url;
		this.webView = webView;
		this.favicon = favicon;
		this.title = title;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A supported proxy result replaces the whole body, so reportHttpError is not called
            // in that case.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // If the constructor was redirected, all four fields may still be null here. A
        // non-EventBuilder argument throws ClassCastException.
        StreamWebViewClient.Companion.reportHttpError(this.url, this.webView, this.favicon, this.title, (EventBuilder) obj);
        return Unit.INSTANCE;
    }
}
