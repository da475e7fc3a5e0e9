/*
 * Adapts a one-argument function call into FlashAppPlugin.transformFlashAppJson, holding no state;
 * invoke lets a set patch hook answer first and otherwise returns the plugin's result for the
 * argument.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppHandlerFunction implements Function1 {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public FlashAppHandlerFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                // A patch that handles the call has its result returned, and the plugin is then
                // not called.
                return result.result;
            }
        }
        // The argument is cast to JSONObject unchecked; another type throws ClassCastException,
        // while null reaches the plugin.
        return FlashAppPlugin.transformFlashAppJson((JSONObject) o);
    }
}
