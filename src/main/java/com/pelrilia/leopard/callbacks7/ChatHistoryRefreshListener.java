/*
 * Pull-to-refresh listener that calls ChatHistoryComponent.onHistoryRefresh with the component
 * captured at construction. onRefresh first asks patchRedirect under key "1" and returns early if
 * the redirect handles the call. It has no AOP proxy, no stub method and no exception wrapping, so
 * exceptions from the handler propagate directly.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;

import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;

public final class ChatHistoryRefreshListener implements OnRefreshListener {
    public static ChangeQuickRedirect patchRedirect;
    public ChatHistoryComponent historyComponent;

    public ChatHistoryRefreshListener(ChatHistoryComponent historyComponent) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // If the redirect returns a ConstructorCode, historyComponent is not assigned and
            // afterSuper takes over.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{historyComponent});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.historyComponent = historyComponent;
    }

    @Override
    public final void onRefresh() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The refresh handler is static and gets the component explicitly.
        ChatHistoryComponent.onHistoryRefresh(this.historyComponent);
    }
}
