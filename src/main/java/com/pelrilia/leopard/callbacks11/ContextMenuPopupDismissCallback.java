/*
 * Wraps a SecondaryInteractionPopupHelper as a no-argument Kotlin function. Invoking it passes the
 * helper to ContextMenuPlugin.dismissMenuHelperOnSave and returns that call's result. Both the
 * constructor and invoke first read the shared static redirect, so an installed patch can replace
 * either step.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

import kotlin.jvm.functions.Function0;

public final class ContextMenuPopupDismissCallback implements Function0 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only on the constructor's normal path, so it stays null when a patch handles
     * construction.
     */
    public SecondaryInteractionPopupHelper helper;

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A supported patch result is returned as is, and the plugin is then not called.
            if (result.isSupported) {
                return result.result;
            }
        }
        return ContextMenuPlugin.dismissMenuHelperOnSave(this.helper);
    }

    public ContextMenuPopupDismissCallback(SecondaryInteractionPopupHelper secondaryInteractionPopupHelper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{secondaryInteractionPopupHelper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helper = secondaryInteractionPopupHelper;
    }
}
