/*
 * Captures one StreamWebView in a one-argument Kotlin function that hands the view and a supplied
 * EventBuilder to StreamWebView.Companion.buildBlankEvent. The constructor and invoke each check
 * the static patchRedirect first, and they use the PatchProxy outcome in place of their own body
 * when the proxy reports support.
 */
package com.pelrilia.leopard.webresource;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.candyjar.view.StreamWebView;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class HandleEventFunction implements Function1 {

    public static ChangeQuickRedirect patchRedirect;
    public StreamWebView webView;

    public HandleEventFunction(StreamWebView webView) {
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
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // If the proxy reports support, its result is returned as is and buildBlankEvent is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Anything other than an EventBuilder fails this cast. Unit stands in for the absent
        // return value.
        StreamWebView.Companion.buildBlankEvent(this.webView, (EventBuilder) obj);
        return Unit.INSTANCE;
    }
}
