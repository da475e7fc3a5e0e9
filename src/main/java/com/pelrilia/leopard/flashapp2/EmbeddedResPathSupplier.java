/*
 * Stateless Function0 whose invoke returns the value of
 * EmbeddedResPathHandler.isLocalResEnabled(), unless PatchProxy handles the call first.
 */
package com.pelrilia.leopard.flashapp2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.EmbeddedResPathHandler;

import kotlin.jvm.functions.Function0;

public final class EmbeddedResPathSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There are no fields, so the constructor only offers itself to PatchProxy.
     */
    public EmbeddedResPathSupplier() {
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
            // A supported proxy result is returned in place of the isLocalResEnabled value.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Evaluated on every invoke; nothing is cached here.
        return EmbeddedResPathHandler.isLocalResEnabled();
    }
}
