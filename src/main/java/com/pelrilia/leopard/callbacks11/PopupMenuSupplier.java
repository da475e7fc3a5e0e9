/*
 * Wraps ContextMenuPlugin.dismissContentExtractPopup as a no-argument Kotlin function over the
 * PopupWindow captured at construction; invoke returns the plugin's result unchanged.
 */
package com.pelrilia.leopard.callbacks11;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

import kotlin.jvm.functions.Function0;

public final class PopupMenuSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and mutable; invoke reads it at call time, so reassigning it changes which window is
     * passed to the plugin.
     */
    public PopupWindow popupWindow;

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A supported proxy result is returned and the popup call is skipped.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ContextMenuPlugin.dismissContentExtractPopup(this.popupWindow);
    }

    public PopupMenuSupplier(PopupWindow popupWindow) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The window is placed in the proxy's argument array; a non-null ConstructorCode
            // leaves popupWindow null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popupWindow});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.popupWindow = popupWindow;
    }
}
