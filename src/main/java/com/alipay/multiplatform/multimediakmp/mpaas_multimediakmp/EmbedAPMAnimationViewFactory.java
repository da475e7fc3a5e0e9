/*
 * Wraps an APMAnimationComponentReq in a Function1 that either builds an animation view or
 * refreshes one, so the same class serves as both factory and update callback. The variant fixed
 * at construction decides how invoke casts its single argument: variant 0 expects a Context and
 * calls createAnimationView, and any other value expects a FrameLayout and calls
 * updateAnimationView.
 */
package com.alipay.multiplatform.multimediakmp.mpaas_multimediakmp;

import android.content.Context;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

public final class EmbedAPMAnimationViewFactory implements Function1 {
    public final APMAnimationComponentReq request;
    // 0 creates the view from a Context, anything else updates an existing FrameLayout.
    public final int variant;
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final Object invoke(Object input) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            // Method id "1" is offered to the redirect hook first; an isSupported result replaces
            // both the create and the update path.
            PatchProxyResult proxy = PatchProxy.proxy(input, this, changeQuickRedirect, "1", Object.class, Object.class);
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        // Passing the wrong argument type for the variant, e.g. a Context when variant is 1, fails
        // with ClassCastException at the cast.
        if (this.variant != 0) {
            return EmbedAPMAnimationComponent_androidKt.updateAnimationView(this.request, (FrameLayout) input);
        }
        return EmbedAPMAnimationComponent_androidKt.createAnimationView(this.request, (Context) input);
    }

    public EmbedAPMAnimationViewFactory(APMAnimationComponentReq request, int variant) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{request, Integer.valueOf(variant)});
            if (constructorCode != null) {
                // Field order in ConstructorCode is variant, then request, the reverse of the
                // parameter order.
                this.variant = (Integer) constructorCode.getFieldValue(0);
                this.request = (APMAnimationComponentReq) constructorCode.getFieldValue(1);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.variant = variant;
        this.request = request;
    }
}
