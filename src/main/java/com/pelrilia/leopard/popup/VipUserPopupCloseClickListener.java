/*
 * Passes a click on its view to the static FlashAppVipUserPopupWindow.onCloseClick, with the view
 * as the only argument. Calls flow through onClick, DexAOPEntry, __onClick_stub,
 * __onClick_stub_private and then the handler. The shared static changeQuickRedirect is checked at
 * each listener step and in the constructor.
 */
package com.pelrilia.leopard.popup;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.popup.FlashAppVipUserPopupWindow;

/**
 * Vip用户弹出窗口中不依赖窗口实例的点击事件监听器
 */
public final class VipUserPopupCloseClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * 热补丁重定向入口，非空时方法调用交由补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With no fields to set, the constructor's only work is the patch check, and the proxy call
     * here passes no argument array.
     */
    public VipUserPopupCloseClickListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The listener holds no instance state, so one instance can serve any number of views.
        FlashAppVipUserPopupWindow.onCloseClick(v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    /**
     * 点击事件经 DexAOP 代理后分发到 __onClick_stub
     */
    @Override
    public final void onClick(View v) {
        // Anything thrown by the patch check or the proxy leaves onClick unchanged through
        // rethrow$, whether it is checked or unchecked.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VipUserPopupCloseClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
