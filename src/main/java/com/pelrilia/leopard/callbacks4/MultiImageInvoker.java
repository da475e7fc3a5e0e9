/*
 * Stateless zero-argument function whose invoke returns the result of
 * ChatListCreativeMultiImageViewDelegate.doNothing. It keeps no state, so every instance behaves
 * the same. A patch installed in changeQuickRedirect can take over construction or invoke.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListCreativeMultiImageViewDelegate;

import kotlin.jvm.functions.Function0;

public final class MultiImageInvoker implements Function0 {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The constructor has nothing to initialise; only an installed patch can add work here.
     */
    public MultiImageInvoker() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Unlike the one-argument functions here, no argument is passed, only the receiver and
            // the expected Object return type.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return ChatListCreativeMultiImageViewDelegate.doNothing();
    }
}
