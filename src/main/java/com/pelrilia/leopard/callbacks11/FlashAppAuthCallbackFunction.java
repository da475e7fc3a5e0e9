/*
 * Adapts a one-argument function call into FlashAppAuthPlugin.notifyAuthResult, pairing the
 * argument as a Boolean with a bridge callback fixed at construction. The constructor and invoke
 * each let a set patch hook take over first.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppAuthPlugin;

import kotlin.jvm.functions.Function1;

public final class FlashAppAuthCallbackFunction implements Function1 {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public BridgeCallback $callback;

    public FlashAppAuthCallbackFunction(BridgeCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a patch supplies constructor code, the assignment below is skipped and the
            // callback stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(o, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The argument is cast to Boolean unchecked; another type throws ClassCastException, and
        // null is passed on without unboxing.
        return FlashAppAuthPlugin.notifyAuthResult($callback, (Boolean) o);
    }
}
