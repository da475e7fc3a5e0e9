/*
 * Stateless one-argument function that casts its argument to a fastjson JSONObject and returns
 * what EnvironmentPlugin.markUnavailableAlt gives for it. When the static redirect is set and
 * PatchProxy reports support, the proxy's result is returned instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.EnvironmentPlugin;

import kotlin.jvm.functions.Function1;

public final class EnvironmentActionFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no fields to assign, the constructor simply ends after afterSuper runs.
     */
    public EnvironmentActionFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
            }
        }
    }

    @Override
    public final Object invoke(Object json) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(json, this, redirect, "1", Object.class, Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Any non-JSONObject argument throws ClassCastException here; null passes the cast and
        // reaches markUnavailableAlt as null.
        return EnvironmentPlugin.markUnavailableAlt((JSONObject) json);
    }
}
