/*
 * Stateless one-argument Kotlin function that passes a Map to the static
 * FlashAppPostActivity.addRouteClearTop and returns its result. The constructor and invoke each
 * give way to PatchProxy when the static changeQuickRedirect is set and the call is supported.
 */
package com.pelrilia.leopard.components;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.flashApp.FlashAppPostActivity;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PostMapFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PostMapFunction() {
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
    public final Object invoke(Object obd) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obd, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw Map cast accepts any Map whatever its key and value types. A non-Map argument
        // throws ClassCastException, and null passes through.
        return FlashAppPostActivity.addRouteClearTop((Map) obd);
    }
}
