/*
 * Binds a version string to a one-argument function: invoking it with a JSON object passes both to
 * FlashAppMyCreationBridgeHelper.putVersion and returns that result. The static redirect may
 * intercept construction or invocation, and a supported patch supplies the outcome.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppMyCreationBridgeHelper;

import kotlin.jvm.functions.Function1;

public final class MyCreationHelperInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured once and sent unchanged on every invoke; a null is stored as given.
     */
    public String version;

    public MyCreationHelperInvoker(String version) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{version});
            if (code != null) {
                // The patched path skips the assignment, so version stays null unless the patch
                // sets it.
                code.afterSuper(this);
                return;
            }
        }
        this.version = version;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Argument order is version, then the JSON object; a non-JSONObject argument fails the
        // cast with ClassCastException.
        return FlashAppMyCreationBridgeHelper.putVersion(this.version, (JSONObject) obj);
    }
}
