/*
 * Adapts a construction-time boolean into a one-argument function. Its behaviour matches
 * FlashAppInvokedTwelveCallback and FlashAppBooleanJsonCallback, and each instance returns
 * whatever the plugin call returns. Static patch redirection is consulted before both the
 * constructor body and invoke.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that passes the stored flag and a JSONObject argument to
 * FlashAppPlugin.putSuccessFlag.
 */
public final class FlashAppInvokedFourteenCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read on every invoke rather than captured, so writes to this public field take effect for
     * later calls.
     */
    public boolean flag;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a redirect is present but its patch declines, control falls through to the plugin
            // call below.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return FlashAppPlugin.putSuccessFlag(this.flag, (JSONObject) obj);
    }

    public FlashAppInvokedFourteenCallback(boolean flag) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Boolean.valueOf(flag)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.flag = flag;
    }
}
