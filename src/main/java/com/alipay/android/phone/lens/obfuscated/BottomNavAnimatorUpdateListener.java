/*
 * Relays each frame of a ValueAnimator to
 * LiveCallBottomNavTransitionCoordinator.updateBounceFrame. It passes along a start value, an end
 * value, three views and a layout mode that were captured at construction. The listener computes
 * nothing itself; the coordinator reads the animator to work out each frame.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.container.LiveCallBottomNavTransitionCoordinator;

public final class BottomNavAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectTarget;
    public float startValue;
    public float endValue;
    public View firstView;
    public View secondView;
    public View thirdView;
    public int layoutMode;

    /**
     * When redirectTarget is set and PatchProxy returns a ConstructorCode, the constructor returns
     * right after afterSuper. The field assignments below are then skipped, so the fields keep
     * their defaults unless that code sets them.
     */
    public BottomNavAnimatorUpdateListener(float startValue, float endValue, View firstView, View secondView, View thirdView, int layoutMode) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0",
                    new Object[]{Float.valueOf(startValue), Float.valueOf(endValue), firstView, secondView, thirdView,
                    Integer.valueOf(layoutMode)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.startValue = startValue;
        this.endValue = endValue;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.layoutMode = layoutMode;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect redirect = redirectTarget;
        // A supported redirect replaces the whole frame update, and nothing reaches the
        // coordinator for that frame.
        if (redirect != null
                && PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The fields are public and read on every frame, so changing one in the middle of an
        // animation affects the frames that follow.
        LiveCallBottomNavTransitionCoordinator.updateBounceFrame(this.startValue, this.endValue, this.firstView, this.secondView, this.thirdView, this.layoutMode, animator);
    }
}
