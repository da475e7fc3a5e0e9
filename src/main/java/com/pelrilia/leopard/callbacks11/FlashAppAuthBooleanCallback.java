/*
 * Holds a BridgeCallback and exposes it as a one-argument Kotlin function. The Boolean it receives
 * is forwarded with that callback to FlashAppAuthPlugin.sendGrantedResponse, whose return value
 * becomes the function's result. A patch installed on the static redirect can take over invoke or
 * the constructor.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppAuthPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppAuthBooleanCallback implements Function1 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only when construction is not handed to a patch.
     */
    public BridgeCallback callback;

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // A non-Boolean argument fails the cast with ClassCastException; null is passed on as is.
        return FlashAppAuthPlugin.sendGrantedResponse(this.callback, (Boolean) obj);
    }

    public FlashAppAuthBooleanCallback(BridgeCallback bridgeCallback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{bridgeCallback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.callback = bridgeCallback;
    }
}
