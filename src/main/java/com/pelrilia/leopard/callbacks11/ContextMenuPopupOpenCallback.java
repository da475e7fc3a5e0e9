/*
 * Keeps a SecondaryInteractionPopupHelper and acts as a no-argument function that hands it to
 * ContextMenuPlugin.dismissMenuHelperOnVideo, returning whatever that call returns. The
 * constructor and invoke each check the static patch redirect before running their own code. The
 * field is public, so it can be replaced after construction.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

import kotlin.jvm.functions.Function0;

public final class ContextMenuPopupOpenCallback implements Function0 {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when invoke runs, not at construction, so the helper held at that moment is the one
     * used.
     */
    public SecondaryInteractionPopupHelper helper;

    @Override
    public final Object invoke() {
        // A local copy of changeQuickRedirect keeps the null check and the proxy call on the same redirect.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ContextMenuPlugin.dismissMenuHelperOnVideo(this.helper);
    }

    public ContextMenuPopupOpenCallback(SecondaryInteractionPopupHelper secondaryInteractionPopupHelper) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{secondaryInteractionPopupHelper});
            if (code != null) {
                // The patch finishes construction on this instance, and the early return skips
                // storing the helper.
                code.afterSuper(this);
                return;
            }
        }
        this.helper = secondaryInteractionPopupHelper;
    }
}
