/*
 * A stateless Kotlin one-argument function: it casts its argument to LiveCallHistoryController and
 * returns whatever ChatHistoryComponent.clearListOnController returns. A supported PatchProxy
 * result from the static changeQuickRedirect replaces that value.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.livecall.LiveCallHistoryController;

import kotlin.jvm.functions.Function1;

public final class ChatHistoryLiveCallFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no fields to set, so the redirect check is the constructor's only work.
     */
    public ChatHistoryLiveCallFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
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
            // A supported result becomes the return value as it is, and clearListOnController is
            // skipped.
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast throws ClassCastException for any argument that is not a
        // LiveCallHistoryController; null passes the cast.
        return ChatHistoryComponent.clearListOnController((LiveCallHistoryController) obj);
    }
}
