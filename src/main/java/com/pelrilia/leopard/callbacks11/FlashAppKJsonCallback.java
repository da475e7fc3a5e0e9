/*
 * Maps a fastjson JSONObject through FlashAppPlugin.putFailureFlag and returns the result, holding
 * no state of its own. A patch registered on the static redirect may answer invoke or take over
 * construction first.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppKJsonCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Reached when the redirect is null or its patch reports the call unsupported.
        return FlashAppPlugin.putFailureFlag((JSONObject) obj);
    }

    public FlashAppKJsonCallback() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor has no parameters, so no argument array is built for the patch.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
