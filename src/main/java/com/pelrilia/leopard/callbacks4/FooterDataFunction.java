/*
 * Adapts FooterItemViewDelegate.isMusicDownloadFooter to a Kotlin one-argument function, so that
 * callers can apply that check to footer data objects. It captures no state; apart from that call,
 * the only work is the hot-patch check.
 */
package com.pelrilia.leopard.callbacks4;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.rpc.model.GRPCFooterData;
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate;

import kotlin.jvm.functions.Function1;

public final class FooterDataFunction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * With no fields to set, the constructor only gives a patch the chance to run afterSuper.
     */
    public FooterDataFunction() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // A hot patch may supply the result in place of this body.
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Null passes the cast and reaches the delegate, but an argument that is not a
        // GRPCFooterData throws ClassCastException.
        return FooterItemViewDelegate.isMusicDownloadFooter((GRPCFooterData) obj);
    }
}
