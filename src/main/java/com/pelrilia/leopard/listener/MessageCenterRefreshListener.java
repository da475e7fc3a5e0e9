/*
 * Links SwipeRefreshLayout's pull-to-refresh callback to MessageCenterActivity.onRefreshRequested
 * for the activity supplied at construction. The constructor and onRefresh both consult the static
 * changeQuickRedirect first, and each skips its original body when the redirect is set and the
 * proxied call reports isSupported.
 */
package com.pelrilia.leopard.listener;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.MessageCenterActivity;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * @className: MessageCenterRefreshListener
 * @description: refresh listener forwarding to MessageCenterActivity
 */
public final class MessageCenterRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterActivity activity;

    public MessageCenterRefreshListener(MessageCenterActivity activity) {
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
    public final void onRefresh() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // With no redirect installed, the && stops before PatchProxy is called, so the refresh
        // always reaches the activity handler.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        MessageCenterActivity.onRefreshRequested(activity);
    }
}
