/*
 * Wraps a PopupWindow in a no-argument Kotlin function whose invoke passes it to
 * ContextMenuPlugin.dismissContentCopyPopup and returns that result. If the static
 * changeQuickRedirect is set and PatchProxy reports support, the patched result is returned
 * instead.
 */
package com.pelrilia.leopard.callbacks11;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

import kotlin.jvm.functions.Function0;

public final class ContextMenuPopupInvoker implements Function0<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public PopupWindow popupWindow;
    
    public ContextMenuPopupInvoker(PopupWindow popupWindow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popupWindow});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // The window is not checked here; a null is stored and handed on when invoke runs.
        this.popupWindow = popupWindow;
    }
    
    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Uses the PatchProxy form without an argument object because invoke takes none.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ContextMenuPlugin.dismissContentCopyPopup(popupWindow);
    }
}
