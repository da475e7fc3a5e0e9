/*
 * Stateless Kotlin one-argument callback that casts its argument to a JSONObject and returns
 * whatever AlipayBindPlugin.handleJson gives back for it. The constructor and invoke each first
 * ask PatchProxy whether a hot patch takes over, under ids "0" and "1". The built-in path runs
 * only when no patch answers.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AlipayBindPlugin;

import kotlin.jvm.functions.Function1;

public final class AlipayBindInvoker2 implements Function1 {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public AlipayBindInvoker2() {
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
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException if the argument is not a JSONObject. A null argument
        // passes the cast and reaches handleJson as null.
        return AlipayBindPlugin.handleJson((JSONObject) obj);
    }
}
