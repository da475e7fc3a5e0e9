/*
 * Binds a String key so SharePlugin.buildErrorResult can act as a Kotlin one-argument function
 * over a JSONObject, returning its result. SharePluginFunction has the same shape but forwards to
 * buildSuccessResult.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.SharePlugin;

import kotlin.jvm.functions.Function1;

public final class ShareFunction implements Function1 {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key passed first to buildErrorResult; null is stored as given.
     */
    public String key;

    public ShareFunction(String key) {
        ChangeQuickRedirect changeQuickRedirect = ShareFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{key});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = key;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = ShareFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // A supported patch supplies the return value, and buildErrorResult is skipped.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The argument must be a JSONObject or null; any other type throws ClassCastException.
        return SharePlugin.buildErrorResult(this.key, (JSONObject) obj);
    }
}
