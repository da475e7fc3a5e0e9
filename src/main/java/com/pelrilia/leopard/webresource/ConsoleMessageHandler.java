/*
 * Packages a console message and a StreamWebView as a one-argument Kotlin function, so a later
 * caller can pass an EventBuilder and have StreamWebViewChromeClient.Companion.uncaughtErrorEvent
 * receive all three. The constructor stores the two values and invoke forwards them. Both first
 * offer the call to PatchProxy whenever the static patchRedirect is non-null.
 */
package com.pelrilia.leopard.webresource;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.candyjar.view.StreamWebViewChromeClient;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;
import com.pelrilia.leopard.webkit.ConsoleMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ConsoleMessageHandler implements Function1 {

    public static ChangeQuickRedirect patchRedirect;
    public ConsoleMessage consoleMessage;
	public StreamWebView webView;

    /**
     * When an installed redirect returns constructor code, only afterSuper runs and both fields
     * are left null, so a later invoke forwards nulls.
     */
    public ConsoleMessageHandler(ConsoleMessage consoleMessage, StreamWebView webView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{consoleMessage, webView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
		this.consoleMessage = consoleMessage;
		this.webView = webView;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The argument and this go to the proxy together with Object as both parameter and
            // return type, the erased Function1 shape.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-EventBuilder argument makes this cast throw ClassCastException, while null passes
        // through. Unit is returned because the call yields no value of its own.
        StreamWebViewChromeClient.Companion.uncaughtErrorEvent(this.consoleMessage, this.webView, (EventBuilder) obj);
        return Unit.INSTANCE;
    }
}
