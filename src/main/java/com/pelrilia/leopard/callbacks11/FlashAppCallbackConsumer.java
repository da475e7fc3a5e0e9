/*
 * Adapts a stored Kotlin two-argument function to java.util.function.BiConsumer. Each accept(key,
 * value) passes the callback and both arguments to FlashAppPlugin.invokeFunction. Because accept
 * returns void, any result of that call is dropped.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class FlashAppCallbackConsumer implements BiConsumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The wrapped function; it stays null when the constructor takes the redirect path.
     */
    public Function2 callback;

    public FlashAppCallbackConsumer(Function2 callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0", new Object[]{callback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.callback = callback;
    }

    @Override
    public final void accept(Object key, Object value) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Both arguments and the type descriptors travel in one Object array. When the redirect
        // reports support, invokeFunction is skipped entirely.
        if (redirect == null || !PatchProxy.proxy(new Object[]{key, value, Object.class, Object.class, void.class}, this, redirect, "1").isSupported) {
            FlashAppPlugin.invokeFunction(this.callback, key, value);
        }
    }
}
