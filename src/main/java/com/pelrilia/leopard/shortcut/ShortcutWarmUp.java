package com.pelrilia.leopard.shortcut;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;

public abstract class ShortcutWarmUp {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The body is empty either way, so calling this early has no effect unless a patch handles it.
     */
    public static void warmUp() {
        ChangeQuickRedirect changeQuickRedirect = ShortcutWarmUp.changeQuickRedirect;
        // Only offers a hot patch the chance to run; does nothing by itself.
        if (changeQuickRedirect == null || !PatchProxy.proxy(null, changeQuickRedirect, "0", void.class).isSupported) {
        }
    }
}
