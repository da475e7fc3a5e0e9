/*
 * Adapts a one-argument function call into GratifyPayPlugin.transformPayJson with no state of its
 * own; invoke lets a set patch hook answer first and otherwise returns the plugin's result.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.GratifyPayPlugin;

import kotlin.jvm.functions.Function1;

public final class GratifyPayFunction implements Function1 {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;

    public GratifyPayFunction() {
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
                // Returning here skips the plugin, so a handling patch fully replaces the
                // transform.
                return result.result;
            }
        }
        // The argument is cast to JSONObject unchecked; another type throws ClassCastException,
        // while null reaches the plugin.
        return GratifyPayPlugin.transformPayJson((JSONObject) o);
    }
}
