/*
 * Function0 bound to one FlashAppPathHandler; each invoke returns
 * FlashAppPathHandler.getRefreshHostList for that handler, unless PatchProxy answers first when
 * changeQuickRedirect is set.
 */
package com.pelrilia.leopard.flashapp2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.FlashAppPathHandler;

import kotlin.jvm.functions.Function0;

public final class FlashAppRefreshHostsSupplier implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null after an early constructor return through a ConstructorCode, and then passed as null to
     * getRefreshHostList.
     */
    public FlashAppPathHandler handler;

    public FlashAppRefreshHostsSupplier(FlashAppPathHandler handler) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{handler});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.handler = handler;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the proxy reports the call supported, its result is returned and the host list
            // is not read.
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Fetched again on every invoke; this class keeps no copy.
        return FlashAppPathHandler.getRefreshHostList(handler);
    }
}
