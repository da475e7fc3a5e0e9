/*
 * Captures one WebViewCompat and, on each invoke, returns whatever queryWebViewInfo produces for
 * it. The lookup is repeated per call rather than done once.
 */
package com.pelrilia.leopard.webview.candyjar;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.CandyJarWebViewRenderProcessClient;
import com.pelrilia.leopard.webkit.WebViewCompat;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that passes the captured WebViewCompat to CandyJarWebViewRenderProcessClient.queryWebViewInfo and
 * returns that result unchanged.
 */
public final class WebViewCompatSupplier implements Function0 {
    /**
     * Static hook shared by all instances. A null value leaves every call unintercepted.
     */
    public static ChangeQuickRedirect patchRedirect;
    public WebViewCompat webViewCompat;

    public WebViewCompatSupplier(WebViewCompat webViewCompat2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // The single constructor argument is still wrapped in an Object array because that is
            // the form the proxy accepts.
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{webViewCompat2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.webViewCompat = webViewCompat2;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect2, "1", Object.class);
            if (result.isSupported) {
                // A supported hook result is returned in place of the query, which then does not
                // run.
                return result.result;
            }
        }
        return CandyJarWebViewRenderProcessClient.Companion.queryWebViewInfo(this.webViewCompat);
    }
}
