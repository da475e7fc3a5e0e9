/*
 * Adapts a ChatLensContainerComponent to a Kotlin one-argument function. Each invoke casts its
 * argument to Boolean and passes it, with the stored container, to the static
 * ChatLensContainerComponent.lensStateChanged. It then returns whatever that call returns. When a
 * static patchRedirect is installed, the constructor and invoke first offer the call to PatchProxy
 * and step aside if it reports the call handled.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.lens.ChatLensContainerComponent;

import kotlin.jvm.functions.Function1;

public final class ChatLensToggleFunction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    public ChatLensContainerComponent container;

    public ChatLensToggleFunction(ChatLensContainerComponent container) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
            if (code != null) {
                code.afterSuper(this);
                // A non-null ConstructorCode means the redirect has taken over construction, so
                // the container field is not assigned here.
                return;
            }
        }

        this.container = container;
    }

    @Override
    public final Object invoke(Object value) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(value, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // A non-Boolean argument throws ClassCastException here, while null passes the cast and
        // reaches lensStateChanged as null.
        return ChatLensContainerComponent.lensStateChanged(this.container, (Boolean) value);
    }
}
