/*
 * Binds a WebViewCompat and a render-process client so that an EventBuilder supplied later can be
 * passed, together with them, to fillUnresponsiveEvent. The plain path always yields Unit.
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
 * Function1 that forwards the captured WebViewCompat and render client, plus its EventBuilder
 * argument, to CandyJarWebViewRenderProcessClient.fillUnresponsiveEvent. The argument must be an EventBuilder, or the
 * cast throws ClassCastException.
 */
public final class CandyJarEventAdapter implements Function1 {
    /**
     * Static hook shared by every instance. While it is null, neither the constructor nor invoke
     * is intercepted.
     */
    public static ChangeQuickRedirect patchRedirect;
    public CandyJarWebViewRenderProcessClient renderClient;
    public WebViewCompat webViewCompat;

    public CandyJarEventAdapter(WebViewCompat webViewCompat2, CandyJarWebViewRenderProcessClient renderClient2) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // A ConstructorCode from the hook makes the constructor return after afterSuper,
            // skipping both assignments. The fields then stay null unless that code sets them.
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0", new Object[]{webViewCompat2, renderClient2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.webViewCompat = webViewCompat2;
        this.renderClient = renderClient2;
    }

    @Override
    public final Object invoke(Object p0) {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            // The hook gets the uncast argument, so a supported result returns before the
            // EventBuilder cast can fail.
            PatchProxyResult result = PatchProxy.proxy(p0, this, patchRedirect2, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        CandyJarWebViewRenderProcessClient.Companion.fillUnresponsiveEvent(this.webViewCompat, this.renderClient, (EventBuilder) p0);
        // Whatever fillUnresponsiveEvent returns is discarded.
        return Unit.INSTANCE;
    }
}
