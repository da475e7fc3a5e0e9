/*
 * A stateless one-argument function that returns ASRPlugin.completeInvokedSuccess applied to its
 * JSON-object argument. The constructor and invoke first offer the call to the static
 * changeQuickRedirect, and a supported patch result replaces the normal one.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ASRPlugin;

import kotlin.jvm.functions.Function1;

public final class AsrPluginInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AsrPluginInvoker() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                // The class has no fields, so the unpatched constructor does nothing beyond this
                // redirect check.
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Index "1" is the invoke slot; if the patch does not support it, the plugin call
            // below runs.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // obj must be a fastjson JSONObject or null; any other type throws ClassCastException
        // before ASRPlugin is reached.
        return ASRPlugin.completeInvokedSuccess((JSONObject) obj);
    }
}
