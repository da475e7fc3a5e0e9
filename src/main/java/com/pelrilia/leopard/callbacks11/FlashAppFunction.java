/*
 * Stateless Kotlin one-argument function that hands its JSONObject argument to
 * FlashAppPlugin.putUnavailable and returns the result, after first letting any installed patch
 * answer instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppFunction implements Function1 {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Apart from the patch check, construction does nothing, as there are no fields to set.
     */
    public FlashAppFunction() {
        ChangeQuickRedirect changeQuickRedirect = FlashAppFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = FlashAppFunction.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // A supported patch returns its own value, and putUnavailable is not called.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Casting fails with ClassCastException for a non-JSONObject argument; null is passed on
        // to putUnavailable.
        return FlashAppPlugin.putUnavailable((JSONObject) obj);
    }
}
