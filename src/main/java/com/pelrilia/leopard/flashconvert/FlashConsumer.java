/*
 * Adapts a Kotlin Function2 into a java.util.function.BiConsumer, so it can be used where Java
 * expects one, such as Map.forEach. Each accept passes the stored function and both arguments to
 * FlashAppConvert.invokeFunction. Before that, PatchProxy gets the first chance when
 * redirectTarget is set.
 */
package com.pelrilia.leopard.flashconvert;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppConvert;

import java.util.function.BiConsumer;

import kotlin.jvm.functions.Function2;

public final class FlashConsumer implements BiConsumer {
    public static ChangeQuickRedirect redirectTarget;
    public Function2 function;

    public FlashConsumer(Function2 function) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{function});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        // The function is stored as given; a null function is not rejected here.
        this.function = function;
    }

    @Override // java.util.function.BiConsumer
    public final void accept(Object t, Object u) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // accept is void, so nothing the helper returns reaches the caller.
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{t, u, Object.class, Object.class, Void.TYPE}, this, changeQuickRedirect, "1").isSupported) {
            FlashAppConvert.invokeFunction(this.function, t, u);
        }
    }
}
