/*
 * Adapts a Kotlin two-argument function to java.util.function.BiConsumer by passing it, with both
 * accepted values, to FlashAppPlugin.invokeAction. Any result is discarded, since accept returns
 * void.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class FlashAppBiConsumer implements BiConsumer {
    // Set by the hot-patch framework when a patch replaces these methods.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Function2 forwarded untouched to invokeAction on every accept; it is never called directly
     * here.
     */
    public Function2 action;

    public FlashAppBiConsumer(Function2 action) {
        ChangeQuickRedirect changeQuickRedirect = FlashAppBiConsumer.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{action});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.action = action;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object first, Object second) {
        ChangeQuickRedirect changeQuickRedirect = FlashAppBiConsumer.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            // The patch receives one array: the values at indexes 0 and 1, their declared types at
            // 2 and 3, and the void return type at 4. The assignments run out of order, but only
            // the indexes matter.
            Object[] args = new Object[5];
            args[0] = first;
            args[2] = Object.class;
            args[1] = second;
            args[3] = Object.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, changeQuickRedirect, "1").isSupported) {
                return;
            }
        }
        FlashAppPlugin.invokeAction(this.action, first, second);
    }
}
