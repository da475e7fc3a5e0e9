/*
 * Exposes the static call RenderQueue.a as a Kotlin Function0 with no captured state. Every
 * instance behaves the same, and each invoke calls it again.
 */
package com.pelrilia.leopard.render;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.lui.api.RenderQueue;

import kotlin.jvm.functions.Function0;

public final class RenderQueueDefaultSupplier implements Function0 {
    /**
     * Static hook shared by every instance. A null value leaves both the constructor and invoke
     * unintercepted.
     */
    public static ChangeQuickRedirect patchRedirect;

    public RenderQueueDefaultSupplier() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect2, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect patchRedirect2 = patchRedirect;
        if (patchRedirect2 != null) {
            PatchProxyResult result = PatchProxy.proxy(this, patchRedirect2, "1", Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Reached when the hook is null or reports its result unsupported.
        return RenderQueue.a();
    }
}
