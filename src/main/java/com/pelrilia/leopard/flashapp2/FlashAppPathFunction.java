/*
 * Adapts FlashAppPathHandler.downloadResource to a Kotlin three-argument function. invoke casts
 * its arguments to Context, String and Map, in that order, and returns the handler's result. When
 * the static changeQuickRedirect is set and PatchProxy reports the call supported, the proxy's
 * result is returned instead and the handler is not called.
 */
package com.pelrilia.leopard.flashapp2;

import android.content.Context;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.conversation.candyjar.loader.handler.FlashAppPathHandler;

import java.util.Map;

import kotlin.jvm.functions.Function3;

public final class FlashAppPathFunction implements Function3 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No fields are declared, so the constructor has nothing to assign after the redirect check.
     */
    public FlashAppPathFunction() {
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
    public final Object invoke(Object p1, Object p2, Object p3) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // arguments followed by their parameter types and the return type
            Object[] args = new Object[]{p1, p2, p3, Object.class, Object.class, Object.class, Object.class};
            // Seven elements in all: three values, three parameter types and one return type.
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // An argument of the wrong type fails here with ClassCastException; null arguments pass
        // the casts and reach the handler as null.
        return FlashAppPathHandler.downloadResource((Context) p1, (String) p2, (Map) p3);
    }
}
