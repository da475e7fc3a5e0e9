/*
 * Adapts a no-argument function call into WebContainerPlugin.reloadFromBridgeCallback, passing a
 * plugin instance, JSON params and bridge context stored at construction and returning the
 * plugin's result. The constructor and invoke each let a set patch hook take over first.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.WebContainerPlugin;

import kotlin.jvm.functions.Function0;

public final class WebContainerFunction implements Function0 {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public WebContainerPlugin this$0;
    public JSONObject $params;
    public BridgeContext $context;

    public WebContainerFunction(WebContainerPlugin plugin, JSONObject params, BridgeContext context) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch returns constructor code, the assignments are skipped and all three
            // fields stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{plugin, params, context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = plugin;
        this.$params = params;
        this.$context = context;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The stored plugin is passed as the first argument of a static method, followed by params
        // and context in that order.
        return WebContainerPlugin.reloadFromBridgeCallback(this$0, $params, $context);
    }
}
