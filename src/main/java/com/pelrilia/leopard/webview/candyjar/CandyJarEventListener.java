/*
 * Holds a render-process client and a WebViewCompat so that a later EventBuilder can be reported
 * together with them through reportRenderProcessResponsive. The plain path returns Unit.
 */
package com.pelrilia.leopard.webview.candyjar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.CandyJarWebViewRenderProcessClient;
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder;
import com.pelrilia.leopard.webkit.WebViewCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Function1 that forwards the render client, the WebViewCompat and its EventBuilder argument, in
 * that order, to CandyJarWebViewRenderProcessClient.reportRenderProcessResponsive.
 */
public final class CandyJarEventListener implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public CandyJarWebViewRenderProcessClient renderClient;
    /**
     * Read at each invoke rather than copied, so reassigning this public field changes the view
     * reported on.
     */
    public WebViewCompat webViewCompat;

    public CandyJarEventListener(CandyJarWebViewRenderProcessClient renderClient2, WebViewCompat webViewCompat2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // The proxy argument array follows the constructor order, client first and view
            // second.
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{renderClient2, webViewCompat2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.renderClient = renderClient2;
        this.webViewCompat = webViewCompat2;
    }

    @Override
    public final Object invoke(Object p0) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            PatchProxyResult result = PatchProxy.proxy(p0, this, patchRedirect2, "1", Object.class, Object.class);
            // Only a supported hook result short-circuits. Otherwise the argument is cast and
            // reported.
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not an EventBuilder throws ClassCastException here, before
        // reportRenderProcessResponsive runs. Null passes the cast.
        CandyJarWebViewRenderProcessClient.Companion.reportRenderProcessResponsive(this.renderClient, this.webViewCompat, (EventBuilder) p0);
        return Unit.INSTANCE;
    }
}
