/*
 * Zero-argument Kotlin function bound to one Android PopupWindow. Each invoke returns
 * ContextMenuPlugin.onPopupAction(popupWindow) for that same window. The constructor and invoke
 * first give a hot patch the chance to take over, under ids "0" and "1", and the built-in path
 * runs only when no patch answers.
 */
package com.pelrilia.leopard.callbacks11;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

import kotlin.jvm.functions.Function0;

public final class PopupMenuSupplier2 implements Function0 {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PopupWindow popupWindow;

    public PopupMenuSupplier2(PopupWindow popupWindow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popupWindow});
            if (code != null) {
                code.afterSuper(this);
                // An early return leaves popupWindow null, and invoke then hands null to
                // onPopupAction unless the patch assigned the field.
                return;
            }
        }
        this.popupWindow = popupWindow;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ContextMenuPlugin.onPopupAction(popupWindow);
    }
}
