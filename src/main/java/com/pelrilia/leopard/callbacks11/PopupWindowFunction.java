/*
 * Adapts a no-argument function call into ContextMenuPlugin.dismissDeepInsightPopup for a popup
 * window fixed at construction, returning the plugin's result. The constructor and invoke each let
 * a set patch hook take over first.
 */
package com.pelrilia.leopard.callbacks11;

import android.widget.PopupWindow;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;

import kotlin.jvm.functions.Function0;

public final class PopupWindowFunction implements Function0 {
    // Hot-patch hook; when set, a patch may take over the calls below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public PopupWindow $popup;

    public PopupWindowFunction(PopupWindow popup) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If a patch returns constructor code, the assignment is skipped and the popup stays
            // null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{popup});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.$popup = popup;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With no argument to forward, only this instance goes to the patch; a handled result
            // is returned as is.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ContextMenuPlugin.dismissDeepInsightPopup($popup);
    }
}
