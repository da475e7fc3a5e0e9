/*
 * Connects clicks on a bottom popup's views to the static BaseBottomPopupWindow.onPopupClick
 * handler, passing along the popup this listener was built with. A click enters onClick, goes
 * through DexAOPEntry to __onClick_stub, then to __onClick_stub_private, which calls the handler
 * with the stored popup and the clicked view. Each of these three methods, and the constructor,
 * first checks the class-wide static changeQuickRedirect, and a supported patch result ends that
 * call early.
 */
package com.pelrilia.leopard.popup;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.popup.BaseBottomPopupWindow;

public final class BottomPopupClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * 热补丁重定向入口，非空时方法调用交由补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 底部弹出窗口对象
     */
    public BaseBottomPopupWindow popupWindow;
    
    /**
     * 底部弹出面板点击事件监听器
     *
     * @param popupWindow 弹出窗口
     */
    public BottomPopupClickListener(BaseBottomPopupWindow popupWindow) {
        // When a patch supplies constructor code, only afterSuper runs on this instance and the
        // constructor returns before assigning popupWindow, which then stays null.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popupWindow});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popupWindow = popupWindow;
    }
    
    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        BaseBottomPopupWindow.onPopupClick(popupWindow, v);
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(BottomPopupClickListener.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown unchanged.
     * The RuntimeException return type exists only so callers can write throw rethrow$(...).
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
