/*
 * Plugs a WebViewLayer into a bridge RequestChain as a processor. onProcess hands each
 * BridgeRequest and its Callback to WebViewLayer.handleAuthorizeRequest and returns that boolean.
 * The static patch redirect is consulted first and can supply the answer instead.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeRequest;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.Callback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.RequestChain;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.WebViewLayer;

public final class WebViewLayerRequestProcessor implements RequestChain.Processor {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Layer handed to the authorize handler on every request; it is unassigned if the patched
     * constructor code ran.
     */
    public WebViewLayer layer;

    public WebViewLayerRequestProcessor(WebViewLayer webViewLayer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{webViewLayer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = webViewLayer;
    }

    @Override // com.pelrilia.leopard.chat.conversation.candyjar.plugin.chain.RequestChain.Processor
    public final boolean onProcess(BridgeRequest request, Callback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // This overload takes a single array holding the two arguments, then their parameter
            // types, then the boolean return type.
            Object[] args = new Object[]{request, callback, BridgeRequest.class, Callback.class, boolean.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                // The patched result must be a non-null Boolean, since it is unboxed to the
                // primitive return type.
                return (Boolean) result.result;
            }
        }
        return WebViewLayer.handleAuthorizeRequest(this.layer, request, callback);
    }
}
