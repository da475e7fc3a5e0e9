/*
 * Adapts LensManager.forwardLensCircleAnimationEnd to a Kotlin Function1 taking a Boolean, bound
 * to the LensManager given at construction; a redirect may answer the constructor or invoke in its
 * place.
 */
package com.pelrilia.leopard.callbacks9;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.element.lens.LensManager;

import kotlin.jvm.functions.Function1;

public final class LensCircleAnimationEndForwarder implements Function1 {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    public LensManager lensManager;

    public LensCircleAnimationEndForwarder(LensManager lensManager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{lensManager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.lensManager = lensManager;
    }

    /**
     * The redirect receives the argument uncast; only the unpatched path casts it to Boolean, so a
     * non-Boolean argument throws ClassCastException there while null passes the cast.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        return LensManager.forwardLensCircleAnimationEnd(lensManager, (Boolean) obj);
    }
}
