/*
 * Stateless Function1 that takes a Function0 and returns FlashAppPathHandler.runInBackground
 * applied to it, unless PatchProxy answers first when changeQuickRedirect is set.
 */
package com.pelrilia.leopard.flashapp2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.FlashAppPathHandler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FlashAppPathMapper implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * There is nothing to store, so the constructor only offers itself to PatchProxy.
     */
    public FlashAppPathMapper() {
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
    public final Object invoke(Object lambda) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The argument is forwarded to the proxy as an Object, before any cast.
            PatchProxyResult result = PatchProxy.proxy(lambda, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The cast is unchecked; a non-Function0 argument throws ClassCastException here, while
        // null passes the cast and reaches runInBackground.
        return FlashAppPathHandler.runInBackground((Function0) lambda);
    }
}
