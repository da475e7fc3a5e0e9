/*
 * Stateless Kotlin Function1 that passes a Map to PublishFunctionControl.addClearTopParams and
 * returns that method's result. Because it holds no fields, one instance can serve any caller. The
 * static redirect hook is still checked in the constructor and in invoke.
 */
package com.pelrilia.leopard.callbacks14;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.publish.PublishFunctionControl;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class PublishControlMapFunction implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public PublishControlMapFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The constructor takes no arguments, so the hook call gets no argument array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object input) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(input, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // The raw Map cast accepts any Map; a non-Map input fails with ClassCastException, and a
        // null input passes the cast unchanged.
        return PublishFunctionControl.addClearTopParams((Map) input);
    }
}
