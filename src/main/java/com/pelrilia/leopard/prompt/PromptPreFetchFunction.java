/*
 * Stateless Kotlin Function1 that treats its argument as a Map, passes it to
 * AigcPromptPreFetchManager.onFetchGrouped, and returns that call's result. Both the constructor
 * and invoke first consult the static changeQuickRedirect. A supported PatchProxy result replaces
 * the normal outcome.
 */
package com.pelrilia.leopard.prompt;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.creative.aigc.rpc.AigcPromptPreFetchManager;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * Function that passes its map argument to AigcPromptPreFetchManager.onFetchGrouped.
 */
public final class PromptPreFetchFunction implements Function1  {
    public PromptPreFetchFunction() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
    /**
     * Declared after the constructor that reads it, which Java allows for static fields.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final Object invoke(Object grouped) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The single argument travels with Object.class as both its parameter type and the
            // return type.
            PatchProxyResult result = PatchProxy.proxy(grouped, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }

        // A non-Map argument fails this cast with ClassCastException, while null passes it and
        // reaches onFetchGrouped.
        return AigcPromptPreFetchManager.onFetchGrouped((Map) grouped);
    }
}
