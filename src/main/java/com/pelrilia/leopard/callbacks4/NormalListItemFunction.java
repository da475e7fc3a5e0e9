/*
 * Adapts NormalListItemDelegate.onAlphaShowFinish to a Kotlin no-argument function by capturing
 * the delegate at construction. invoke returns whatever that method returns. Through
 * patchRedirect, a hot patch can replace either construction or invoke.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.NormalListItemDelegate;

import kotlin.jvm.functions.Function0;

public final class NormalListItemFunction implements Function0 {
    /**
     * While this is null, the constructor and invoke run their own bodies.
     */
    public static ChangeQuickRedirect patchRedirect;
    public NormalListItemDelegate delegate;

    public NormalListItemFunction(NormalListItemDelegate normalListItemDelegate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{normalListItemDelegate});
            if (code != null) {
                code.afterSuper(this);
                // Returning here leaves delegate null unless the patch assigns it, and invoke
                // would then pass that null on.
                return;
            }
        }
        this.delegate = normalListItemDelegate;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // A hot patch may supply the result in place of this body.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The field is read at invoke time, so a reassignment of the public delegate takes effect
        // on the next call.
        return NormalListItemDelegate.onAlphaShowFinish(this.delegate);
    }
}
