/*
 * Kotlin no-argument function that, on invoke, passes the captured ChatHistoryComponent and
 * session list to ChatHistoryComponent$queryHistoryChatSession$3.updateAdapterData and returns
 * that call's result. When a hot-patch redirect reports isSupported, the patch's result is
 * returned instead.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent$queryHistoryChatSession$3;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class HistorySessionListFunction implements Function0 {
    // Set by the hot-patch framework; when present, calls may be served by a patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ChatHistoryComponent component;
    /**
     * Raw List, passed through as it is. Its element type is not checked here.
     */
    public List sessions;

    public HistorySessionListFunction(ChatHistoryComponent chatHistoryComponent, List list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch builds the object, both field assignments below are skipped and the
            // fields stay null.
            ConstructorCode proxy = PatchProxy.proxy(redirect, "0", new Object[]{chatHistoryComponent, list});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.component = chatHistoryComponent;
        this.sessions = list;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirect, "1", Object.class);
            // If the patch declines, the local body below produces the result.
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return ChatHistoryComponent$queryHistoryChatSession$3.updateAdapterData(this.component, this.sessions);
    }
}
