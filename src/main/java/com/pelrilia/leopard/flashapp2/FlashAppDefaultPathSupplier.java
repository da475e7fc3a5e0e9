/*
 * Stateless Function0 whose invoke returns FlashAppPathHandler.resolveConfigService(), unless
 * PatchProxy answers first when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.flashapp2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.FlashAppPathHandler;

import kotlin.jvm.functions.Function0;

public final class FlashAppDefaultPathSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No fields, so the constructor only offers itself to PatchProxy.
     */
    public FlashAppDefaultPathSupplier() {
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
            // A supported proxy result replaces the resolveConfigService value.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Called afresh on every invoke; this class caches nothing.
        return FlashAppPathHandler.resolveConfigService();
    }
}
