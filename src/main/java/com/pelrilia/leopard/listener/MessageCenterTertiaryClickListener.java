/*
 * Forwards view clicks to MessageCenterActivity.onTertiaryClick. onClick passes the click to
 * DexAOPEntry's proxy, while the stub method __onClick_stub calls __onClick_stub_private, which
 * calls the activity handler. The constructor and each of these methods first check the static
 * changeQuickRedirect, and they return early when the proxied call reports isSupported.
 */
package com.pelrilia.leopard.listener;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.message.MessageCenterActivity;

/**
 * @className: MessageCenterTertiaryClickListener
 * @description: click listener forwarding to MessageCenterActivity
 */
public final class MessageCenterTertiaryClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MessageCenterActivity activity;

    public MessageCenterTertiaryClickListener(MessageCenterActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                // 补丁接管了构造函数，跳过原有初始化
                code.afterSuper(this);
                return;
            }
        }
        // Stored only when no redirect supplied constructor code; after the early return above,
        // this constructor leaves activity unassigned.
        this.activity = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The activity and the view are passed unchanged, so a null view from the caller reaches
        // onTertiaryClick as null.
        MessageCenterActivity.onTertiaryClick(activity, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MessageCenterTertiaryClickListener.class, this, view);
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged, so checked exceptions leave onClick
            // without being wrapped.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
