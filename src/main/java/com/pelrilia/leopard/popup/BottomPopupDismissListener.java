/*
 * Forwards a PopupWindow dismiss event to BaseBottomPopupWindow.onPopupDismiss, along with the
 * popup and a Kotlin Function1 callback stored when the listener was created. The static
 * changeQuickRedirect is checked in the constructor and in onDismiss before the normal path runs.
 */
package com.pelrilia.leopard.popup;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.popup.BaseBottomPopupWindow;

import kotlin.jvm.functions.Function1;

public final class BottomPopupDismissListener implements PopupWindow.OnDismissListener {
    /**
     * 热补丁重定向入口，非空时方法调用交由补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public BaseBottomPopupWindow popupWindow;
    
    /**
     * This callback is passed unchanged to onPopupDismiss, and this class never invokes it itself.
     */
    public Function1 dismissAction;
    
    /**
     * 底部弹出面板消失事件
     *
     * @param popupWindow 弹出框
     * @param dismissAction 消失回调方法
     */
    public BottomPopupDismissListener(BaseBottomPopupWindow popupWindow, Function1 dismissAction) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popupWindow, dismissAction});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // Both fields are set only when no patch took over construction; otherwise both stay null.
        this.popupWindow = popupWindow;
        this.dismissAction = dismissAction;
    }
    
    @Override
    public final void onDismiss() {
        // A supported patch result skips onPopupDismiss entirely, so dismissAction is never passed
        // on.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        BaseBottomPopupWindow.onPopupDismiss(popupWindow, dismissAction);
    }
}
