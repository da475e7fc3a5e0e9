/*
 * Stateless one-argument function that casts its argument to kotlin.text.MatchResult and returns
 * whatever ChatListTextItemViewDelegate.transformMatch gives for it. It has no fields, so all
 * instances are interchangeable. A patch installed in changeQuickRedirect can take over
 * construction or invoke.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.ChatListTextItemViewDelegate;

import kotlin.jvm.functions.Function1;
import kotlin.text.MatchResult;

public final class TextMatchFunction implements Function1 {
    // Hot-patch hook; when set, patched code may take over these methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No fields are set, so a patched construction skips nothing the class itself would do.
     */
    public TextMatchFunction() {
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
    public final Object invoke(Object it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(it, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument that is not a MatchResult throws ClassCastException before transformMatch is
        // called.
        return ChatListTextItemViewDelegate.transformMatch((MatchResult) it);
    }
}
