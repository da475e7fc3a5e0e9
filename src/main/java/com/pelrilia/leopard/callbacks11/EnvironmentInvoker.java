/*
 * Stateless Kotlin one-argument function that forwards its JSONObject argument to
 * EnvironmentPlugin.markAvailable and returns that call's result. With no fields, every instance
 * behaves the same apart from patch interception.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.EnvironmentPlugin;

import kotlin.jvm.functions.Function1;

/**
 * Holds no instance state; only the static patch hook is shared across instances.
 */
public final class EnvironmentInvoker implements Function1 {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public EnvironmentInvoker() {
        ChangeQuickRedirect changeQuickRedirect = EnvironmentInvoker.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // With no arguments to forward, the patch call here takes no argument array.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = EnvironmentInvoker.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A null argument passes the cast and reaches markAvailable; any non-JSONObject throws
        // ClassCastException.
        return EnvironmentPlugin.markAvailable((JSONObject) obj);
    }
}
