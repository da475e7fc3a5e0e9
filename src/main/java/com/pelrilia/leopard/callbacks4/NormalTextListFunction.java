/*
 * Adapts NormalTextListItemDelegate.onAlphaShowFinish to a Kotlin no-argument function by
 * capturing the delegate at construction. invoke returns whatever that method returns. Through
 * patchRedirect, a hot patch can replace either construction or invoke.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.ui.delegate.NormalTextListItemDelegate;

import kotlin.jvm.functions.Function0;

public final class NormalTextListFunction implements Function0 {
    /**
     * Shared by all instances; null means no patch lookup happens.
     */
    public static ChangeQuickRedirect patchRedirect;
    public NormalTextListItemDelegate delegate;

    public NormalTextListFunction(NormalTextListItemDelegate normalTextListItemDelegate) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{normalTextListItemDelegate});
            if (code != null) {
                code.afterSuper(this);
                // The assignment is skipped here, so delegate stays null unless the patch assigns
                // it.
                return;
            }
        }
        this.delegate = normalTextListItemDelegate;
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
        // The delegate is read at each invoke, so changing the public field alters what later
        // calls pass on.
        return NormalTextListItemDelegate.onAlphaShowFinish(this.delegate);
    }
}
