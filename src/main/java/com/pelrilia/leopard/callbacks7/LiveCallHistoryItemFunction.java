/*
 * Stateless Kotlin one-argument function that hands a LiveCallHistoryController to
 * ChatHistoryComponent.refreshHistoryListOnController and returns the result. When the static
 * patch redirect supports the call, it returns the redirect's own value instead.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.livecall.LiveCallHistoryController;

import kotlin.jvm.functions.Function1;

public final class LiveCallHistoryItemFunction implements Function1 {
    // Patch redirect; each method defers to it when it supports the call.
    public static ChangeQuickRedirect changeQuickRedirect;

    public LiveCallHistoryItemFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // No arguments go to the redirect, since the constructor takes none and there are no
            // fields to assign.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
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
        // Only the controller is passed, so one instance serves any controller; a wrong argument
        // type fails at the cast, and null passes through.
        return ChatHistoryComponent.refreshHistoryListOnController((LiveCallHistoryController) obj);
    }
}
