/*
 * Turns a stored error code and message into a one-argument function: invoking it with a JSON
 * object passes the code, the message and that object to AlipayBindPlugin.fillFailureResponse and
 * returns the result. The constructor and invoke both check the static changeQuickRedirect first,
 * and a patch that reports support supplies the outcome instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AlipayBindPlugin;

import kotlin.jvm.functions.Function1;

public final class AlipayBindInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed unchanged to fillFailureResponse on every invoke, and a null is stored as given.
     */
    public String errorCode;

    public String errorMessage;

    public AlipayBindInvoker(String errorCode, String errorMessage) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{errorCode, errorMessage});
            if (code != null) {
                // On this path neither field is assigned here, so errorCode and errorMessage stay
                // null unless the patched code sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Index "1" carries the single argument; when isSupported is false, control falls
            // through to the plugin call.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // A null obj passes the cast, but any object that is not a fastjson JSONObject throws
        // ClassCastException before the plugin runs.
        return AlipayBindPlugin.fillFailureResponse(this.errorCode, this.errorMessage, (JSONObject) obj);
    }
}
