/*
 * Keeps a SecondaryInteractionPopupHelper and acts as a no-argument Kotlin function that hands it
 * to ContextMenuPlugin.dismissMenuHelperOnGraffiti, returning that call's result. The static
 * redirect is checked in both the constructor and invoke, so a patch can supply the result or
 * perform construction instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

import kotlin.jvm.functions.Function0;

public final class ListItemHolder implements Function0 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null if a patch constructed the instance, because the assignment is then skipped.
     */
    public SecondaryInteractionPopupHelper helper;

    @Override
    public final Object invoke() {
        // Read changeQuickRedirect once into a local so the null check and the proxy call see the same redirect.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            // A redirect whose patch does not support the call falls through to the plugin.
            if (result.isSupported) {
                return result.result;
            }
        }
        return ContextMenuPlugin.dismissMenuHelperOnGraffiti(this.helper);
    }

    public ListItemHolder(SecondaryInteractionPopupHelper secondaryInteractionPopupHelper) {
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
