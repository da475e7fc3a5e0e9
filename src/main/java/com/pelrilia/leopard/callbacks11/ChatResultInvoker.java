/*
 * Binds a chat RPC invoke result and an extra string to a one-argument function. Invoking it with
 * a JSON object passes all three to FlashAppPlugin.putInvokeResult and returns that call's result.
 * The static redirect can intercept both construction and invocation, and a supported patch
 * supplies the outcome.
 */
package com.pelrilia.leopard.callbacks11;

import com.alibaba.fastjson.JSONObject;
import com.alipay.cognicore.biz.service.rpc.chat.result.ChatApiInvokeResultPB;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import kotlin.jvm.functions.Function1;

public final class ChatResultInvoker implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Captured once and reused, so repeated invokes all send the same result object.
     */
    public ChatApiInvokeResultPB invokeResult;

    public String extra;

    public ChatResultInvoker(ChatApiInvokeResultPB invokeResult, String extra) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // a hot patch may replace the constructor body
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{invokeResult, extra});
            if (code != null) {
                // When patched code handles construction, invokeResult and extra stay null unless
                // that code assigns them.
                code.afterSuper(this);
                return;
            }
        }
        this.invokeResult = invokeResult;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported patch returns its own result, so putInvokeResult is skipped completely.
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Argument order is result, extra, then the JSON object; a non-JSONObject argument fails
        // the cast with ClassCastException.
        return FlashAppPlugin.putInvokeResult(this.invokeResult, this.extra, (JSONObject) obj);
    }
}
