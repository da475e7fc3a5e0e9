/*
 * Stateless no-argument Kotlin function returning the result of SectionRenderer.createRenderQueue
 * on each invoke; it is the SectionRenderer counterpart of CombineRenderQueueFactory. Each call
 * goes back to createRenderQueue, so whether callers share a queue depends on that method.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.SectionRenderer;

import kotlin.jvm.functions.Function0;

public final class RenderQueueFactory implements Function0 {

    // Non-null when a patch redirects this class's methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    public RenderQueueFactory() {
        ChangeQuickRedirect redirectTarget = changeQuickRedirect;
        if (redirectTarget != null) {
            // No arguments exist, so the proxy is asked without an array; returned constructor
            // code is still run on this instance before returning.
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
        return SectionRenderer.createRenderQueue();
    }
}
