/*
 * Stateless no-argument Kotlin function that, on each invoke, returns whatever
 * CombineSectionRenderer.createRenderQueue produces. It captures nothing, so all instances behave
 * alike, and the static redirect can substitute another result.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.CombineSectionRenderer;

import kotlin.jvm.functions.Function0;

public final class CombineRenderQueueFactory implements Function0 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public CombineRenderQueueFactory() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            // With no arguments to forward, the proxy is called without an argument array; any
            // constructor code it returns still runs on this object.
            ConstructorCode constructorCode = PatchProxy.proxy(redirectTarget, "0");
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, redirectTarget, "1", Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        return CombineSectionRenderer.createRenderQueue();
    }
}
