/*
 * Supplies, as a Kotlin no-argument function, the result of
 * ContextMenuPlugin.dismissMenuHelperOnCancel for the popup helper captured at construction. It
 * mirrors ContextMenuSupplier, which forwards the same helper type to dismissMenuHelperOnQuote
 * instead.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.ContextMenuPlugin;
import com.pelrilia.leopard.chat.popwindow.SecondaryInteractionPopupHelper;

import kotlin.jvm.functions.Function0;

public final class ContextMenuHelperSupplier implements Function0 {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Helper handed to dismissMenuHelperOnCancel on each invoke.
     */
    public SecondaryInteractionPopupHelper helper;

    public ContextMenuHelperSupplier(SecondaryInteractionPopupHelper helper) {
        ChangeQuickRedirect changeQuickRedirect = ContextMenuHelperSupplier.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{helper});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.helper = helper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = ContextMenuHelperSupplier.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // Invoke takes no argument, so only this instance and the Object return type go to the
            // patch.
            PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // The plugin call's value is returned as is; the helper field is read at call time, not at
        // construction.
        return ContextMenuPlugin.dismissMenuHelperOnCancel(this.helper);
    }
}
