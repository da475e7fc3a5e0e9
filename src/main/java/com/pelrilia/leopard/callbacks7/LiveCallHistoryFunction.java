/*
 * Kotlin one-argument function that applies ChatHistoryComponent.removeSessionOnController to a
 * LiveCallHistoryController argument and returns that call's result. The call uses the String key
 * captured at construction. The static patch redirect is checked first in both the constructor and
 * invoke, and a supported invoke returns the patched result.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.livecall.LiveCallHistoryController;

import kotlin.jvm.functions.Function1;

public final class LiveCallHistoryFunction implements Function1 {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key passed first to removeSessionOnController; a null key is stored as given.
     */
    public String key;

    public LiveCallHistoryFunction(String key) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{key});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The key goes first and the controller second; an argument that is not a controller
        // throws ClassCastException at the cast, while null passes through.
        return ChatHistoryComponent.removeSessionOnController(this.key, (LiveCallHistoryController) obj);
    }
}
