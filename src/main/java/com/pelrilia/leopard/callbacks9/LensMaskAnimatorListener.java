/*
 * Animator update listener that forwards every frame of a ValueAnimator to the static
 * LensCircularMaskView.onAnimationUpdate. It passes along an alpha value and a mask view, both
 * captured at construction. An installed patchRedirect may take over construction under id 0, or
 * each update under id 1.
 */
package com.pelrilia.leopard.callbacks9;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.element.lens.LensCircularMaskView;

public final class LensMaskAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect patchRedirect;
    public float alpha;
    public LensCircularMaskView maskView;

    public LensMaskAnimatorListener(float alpha, LensCircularMaskView maskView) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // alpha is boxed with Float.valueOf because the redirect receives constructor
            // arguments as an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{Float.valueOf(alpha), maskView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }

        this.alpha = alpha;
        this.maskView = maskView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect == null || !PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, Void.TYPE).isSupported) {
            // The same stored alpha and view go with each tick; only the animator's current state
            // changes between calls.
            LensCircularMaskView.onAnimationUpdate(alpha, maskView, animator);
        }
    }
}
