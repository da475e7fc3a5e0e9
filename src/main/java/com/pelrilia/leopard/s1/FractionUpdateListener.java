/*
 * Passes each ValueAnimator frame to the static RealtimeTranslateAniController.onFractionUpdate,
 * together with a controller, a start and end fraction and a view fixed at construction. The
 * fields are public and are read on every frame rather than copied at start, so changing them
 * after the listener is attached changes what later frames pass on.
 */
package com.pelrilia.leopard.s1;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView;
import com.pelrilia.leopard.chat.input.animation.realtime.RealtimeTranslateAniController;

public final class FractionUpdateListener
        implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;

    public RealtimeTranslateAniController controller;

    public float startFraction;

    public float endFraction;

    public TripleSphereBezierView view;

    public FractionUpdateListener(RealtimeTranslateAniController controller, float startFraction, float endFraction, TripleSphereBezierView view) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{controller, Float.valueOf(startFraction), Float.valueOf(endFraction), view});
            // If the patch returns a ConstructorCode, afterSuper runs instead of the assignments,
            // leaving controller and view null and both fractions at 0.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = controller;
        this.startFraction = startFraction;
        this.endFraction = endFraction;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect redirect = patchRedirect;
        // A supported patch result ends the frame before the controller call.
        if (redirect != null
                && PatchProxy.proxy(animation, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        RealtimeTranslateAniController.onFractionUpdate(this.controller, this.startFraction, this.endFraction, this.view, animation);
    }
}
