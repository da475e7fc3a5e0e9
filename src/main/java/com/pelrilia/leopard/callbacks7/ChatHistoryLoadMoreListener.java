/*
 * Adapts BaseQuickAdapter's load-more request to ChatHistoryComponent.loadMoreHistory for the
 * component passed to the constructor. Both the constructor and onLoadMoreRequested first let
 * PatchProxy take over when the static quickRedirect is set.
 */
package com.pelrilia.leopard.callbacks7;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.ChatHistoryComponent;
import com.chad.library.adapter.base.BaseQuickAdapter;

public final class ChatHistoryLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public static ChangeQuickRedirect quickRedirect;
    public ChatHistoryComponent chatHistory;

    public ChatHistoryLoadMoreListener(final ChatHistoryComponent chatHistory) {
        ChangeQuickRedirect changeQuickRedirect = ChatHistoryLoadMoreListener.quickRedirect;
        if (changeQuickRedirect != null) {
            final ConstructorCode poseProxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { chatHistory });
            // A non-null ConstructorCode means the redirect completes construction, so chatHistory
            // is not assigned.
            if (poseProxy != null) {
                poseProxy.afterSuper((Object)this);
                return;
            }
        }
        this.chatHistory = chatHistory;
    }
    
    @Override
    public final void onLoadMoreRequested() {
        final ChangeQuickRedirect quickRedirect = ChatHistoryLoadMoreListener.quickRedirect;
        if (quickRedirect != null) {
            final PatchProxyResult proxy = PatchProxy.proxy((Object)this, quickRedirect, "1", void.class);
            // A handled redirect replaces the load entirely, and loadMoreHistory is not called for
            // this request.
            if (proxy.isSupported) {
                return;
            }
        }
        // Passes the stored component, which is null if construction was redirected.
        ChatHistoryComponent.loadMoreHistory(this.chatHistory);
    }

}
