/*
 * Adapts ASRPlugin.completeSuccessCallback to a stateless one-argument Kotlin function that
 * forwards the JSONObject it receives and returns the plugin's result.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ASRPlugin;

import kotlin.jvm.functions.Function1;

public final class ASRInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ASRInvoker() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the static redirect is set and the proxy reports the call as supported, the proxy's
        // result is returned and the plugin is not called.
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-JSONObject argument fails the cast with ClassCastException; null passes the cast
        // and reaches the plugin.
        return ASRPlugin.completeSuccessCallback((JSONObject) obj);
    }
}
