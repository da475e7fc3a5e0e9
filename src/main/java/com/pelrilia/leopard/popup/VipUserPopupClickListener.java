/*
 * Connects clicks on the VIP user popup to the static
 * FlashAppVipUserPopupWindow.onVipUserPopupClick handler, passing along the popup instance it was
 * created for. Control runs through onClick, DexAOPEntry, __onClick_stub, __onClick_stub_private
 * and then the handler. The class-wide changeQuickRedirect is checked in each of the three
 * listener methods and in the constructor.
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
 * Vip用户弹出窗口点击事件监听器
 */
public final class VipUserPopupClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * 热补丁重定向入口，非空时方法调用交由补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Vip用户弹出窗口
     */
    public FlashAppVipUserPopupWindow vipPopupWindow;
    
    /**
     * When PatchProxy returns constructor code, only afterSuper runs and vipPopupWindow is left
     * null.
     */
    public VipUserPopupClickListener(FlashAppVipUserPopupWindow vipPopupWindow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{vipPopupWindow});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.vipPopupWindow = vipPopupWindow;
    }
    
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        FlashAppVipUserPopupWindow.onVipUserPopupClick(vipPopupWindow, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported patch result here stops the click before the private method and the handler
        // are reached.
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VipUserPopupClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Throws the caught Throwable unchecked. The cast to T is erased, so nothing is wrapped and
     * onClick needs no throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
