/*
 * Kotlin no-argument function that, on invoke, returns
 * ChatHistoryComponent$queryHistoryChatSession$3.clearAdapterData applied to the captured
 * component. A hot-patch redirect that reports isSupported supplies the return value instead, and
 * the local call is then skipped.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent$queryHistoryChatSession$3;

import kotlin.jvm.functions.Function0;

public final class HistorySessionQueryFunction implements Function0 {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Component passed to clearAdapterData. It is null if a patch took over construction.
     */
    public ChatHistoryComponent component;

    public HistorySessionQueryFunction(ChatHistoryComponent chatHistoryComponent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode means afterSuper completes construction and the
            // assignment is skipped.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{chatHistoryComponent});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = chatHistoryComponent;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            // isSupported false falls through to the local call.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return ChatHistoryComponent$queryHistoryChatSession$3.clearAdapterData(this.component);
    }
}
