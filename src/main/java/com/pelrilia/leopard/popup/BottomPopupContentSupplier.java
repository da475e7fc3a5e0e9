/*
 * A Kotlin Function0 that builds a bottom popup's content on demand by calling
 * BaseBottomPopupWindow.supplyContent with the popup captured at construction. The constructor and
 * invoke both check the static changeQuickRedirect before taking the normal path.
 */
package com.pelrilia.leopard.popup;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.popup.BaseBottomPopupWindow;

import kotlin.jvm.functions.Function0;

/**
 * 底部弹出面板内容提供者
 *
 */
public final class BottomPopupContentSupplier implements Function0 {
    /**
     * 热补丁重定向入口，非空时方法调用交由补丁处理
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * 底部弹出面板
     */
    public BaseBottomPopupWindow popupWindow;
    
    /**
     * 底部弹出面板内容提供者
     *
     * @param popupWindow 底部弹出面板
     */
    public BottomPopupContentSupplier(BaseBottomPopupWindow popupWindow) {
        // If a patch takes over construction, popupWindow is never assigned and stays null, so a
        // later unpatched invoke passes null to supplyContent.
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
    
    @Override
    public final Object invoke() {
        // A supported patch result replaces the return value. Otherwise the result of
        // supplyContent is returned unchanged, typed as Object.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return BaseBottomPopupWindow.supplyContent(popupWindow);
    }
}
