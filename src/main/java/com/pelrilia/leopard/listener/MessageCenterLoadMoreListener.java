/*
 * Connects BaseQuickAdapter's load-more request to MessageCenterActivity.onLoadMoreRequested for
 * the activity captured when the listener is built. Construction and the callback each check the
 * static changeQuickRedirect first, and each skips its own body when the redirect is set and the
 * proxied call reports isSupported.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.MessageCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * @className: MessageCenterLoadMoreListener
 * @description: load-more listener forwarding to MessageCenterActivity
 */
public final class MessageCenterLoadMoreListener implements BaseQuickAdapter.RequestLoadMoreListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterActivity activity;

    public MessageCenterLoadMoreListener(MessageCenterActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                // 补丁接管了构造函数，跳过原有初始化
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override
    public final void onLoadMoreRequested() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Because of short-circuit evaluation, PatchProxy is consulted only when a redirect is
        // installed; with none, the call falls through to the activity handler.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        MessageCenterActivity.onLoadMoreRequested(activity);
    }
}
