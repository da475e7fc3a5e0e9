/*
 * Holds a boolean and, when invoked with a JSON object, passes both to
 * FlashAppPlugin.putSuccessValue and returns that result. The static redirect gets the first
 * chance in both the constructor and invoke.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppToggleFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Keeps the default false if a patched constructor runs instead of the assignment below.
     */
    public boolean success;

    public FlashAppToggleFunction(boolean success) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(success)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.success = success;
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
        // The same stored flag is sent on every invoke; a non-JSONObject argument throws
        // ClassCastException.
        return FlashAppPlugin.putSuccessValue(this.success, (JSONObject) obj);
    }
}
