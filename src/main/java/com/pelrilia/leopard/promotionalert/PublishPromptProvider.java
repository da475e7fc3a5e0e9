/*
 * Kotlin no-argument function object that, each time it is invoked, returns the PublishPromptSp
 * instance from its companion's getInstance, so a Function0-typed consumer obtains it at call time
 * instead of holding it from construction.
 */
package com.pelrilia.leopard.promotionalert;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.sp.PublishPromptSp;

import kotlin.jvm.functions.Function0;

public final class PublishPromptProvider implements Function0 {
    public static ChangeQuickRedirect patchRedirect;

    public PublishPromptProvider() {
        if (patchRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(patchRedirect, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        if (patchRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(this, patchRedirect, "1", Object.class);
            if (proxyResult.isSupported) {
                return proxyResult.result;
            }
        }
        // Returned as a raw Object because the class implements Function0 without a type argument;
        // callers must cast it.
        return PublishPromptSp.Companion.getInstance();
    }
}
