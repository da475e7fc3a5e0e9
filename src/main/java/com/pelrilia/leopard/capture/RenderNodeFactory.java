/*
 * Creates a named RenderNode. When redirectTarget is set and PatchProxy reports the call
 * supported, the proxy supplies the instance instead.
 */
package com.pelrilia.leopard.capture;

import android.graphics.RenderNode;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

public abstract class RenderNodeFactory {
    public static ChangeQuickRedirect redirectTarget;

    public static RenderNode create(String name) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            // The receiver is null because create is static. String and RenderNode give the
            // parameter type and the return type.
            PatchProxyResult proxy = PatchProxy.proxy(name, null, changeQuickRedirect, "0", String.class, RenderNode.class);
            if (proxy.isSupported) {
                return (RenderNode) proxy.result;
            }
        }
        return new RenderNode(name);
    }
}
