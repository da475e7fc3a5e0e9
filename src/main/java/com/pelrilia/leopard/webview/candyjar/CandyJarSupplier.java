/*
 * Binds a render-process client and a WebViewCompat so that a later invoke reports them through
 * the companion's reportRenderProcessUnresponsive. The plain path then returns Unit.
 */
package com.pelrilia.leopard.webview.candyjar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.CandyJarWebViewRenderProcessClient;
import com.pelrilia.leopard.webkit.WebViewCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Function0 that passes the render client and the WebViewCompat, in that order, to
 * CandyJarWebViewRenderProcessClient.reportRenderProcessUnresponsive.
 */
public final class CandyJarSupplier implements Function0 {
    /**
     * Static hook shared by all instances. When it is null, construction and invoke are not
     * intercepted.
     */
    public static ChangeQuickRedirect patchRedirect;
    public CandyJarWebViewRenderProcessClient renderClient;
    public WebViewCompat webViewCompat;

    public CandyJarSupplier(CandyJarWebViewRenderProcessClient renderClient2, WebViewCompat webViewCompat2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // If the hook yields a ConstructorCode, afterSuper runs and the early return skips the
            // two assignments. The fields then stay null unless that code sets them.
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
    public final Object invoke() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect2, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Arguments go client first and view second, matching the constructor. Each invoke reports
        // again, so calling it twice reports twice.
        CandyJarWebViewRenderProcessClient.Companion.reportRenderProcessUnresponsive(this.renderClient, this.webViewCompat);
        return Unit.INSTANCE;
    }
}
