/*
 * Kotlin Function2 that turns two untyped arguments into a call to
 * TripleSphereBezierView.invokePhaseChange. That call receives the wrapped transform function, the
 * captured sphere view, and both arguments cast to BaseSphereBezierView.AnimationState. Before
 * delegating, invoke offers the call to an installed hot patch.
 */
package com.pelrilia.leopard.animation2;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.base.BaseSphereBezierView;

import kotlin.jvm.functions.Function2;

public final class TripleSphereTransformFunction implements Function2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A second two-argument function; it is passed through to invokePhaseChange and not called
     * here.
     */
    public Function2 transform;
    public TripleSphereBezierView sphereView;

    public TripleSphereTransformFunction(Function2 transform, TripleSphereBezierView sphereView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A loaded hot patch may take over construction.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{transform, sphereView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.transform = transform;
        this.sphereView = sphereView;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Arguments in slots 0-1, their types in 2-3, the return type in 4.
            Object[] args = new Object[5];
            args[0] = first;
            args[2] = Object.class;
            args[1] = second;
            args[3] = Object.class;
            args[4] = Object.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
            if (result.isSupported) {
                return result.result;
            }
        }
        // Each cast throws ClassCastException for anything other than an AnimationState, while
        // null passes. For example, invoke(stateA, stateB) forwards transform, sphereView, stateA,
        // stateB in that order.
        return TripleSphereBezierView.invokePhaseChange(
            transform,
            sphereView,
            (BaseSphereBezierView.AnimationState) first,
            (BaseSphereBezierView.AnimationState) second);
    }
}
