/*
 * Reacts to the end and repeat of animations on a WaterDropTextLayout, with the action code chosen
 * at construction deciding the reaction. On end, action 0 moves the layout to state 4 and runs its
 * expandTask if one is set. Action 1 moves it to state 8 and requests a redraw. Any other action
 * starts an endlessly repeating breath animator when useSingleBreath is set. On repeat, only
 * action 2 acts, resetting the breath radii and alphas when useSingleBreath is off. The listener
 * reads and writes the layout's fields directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class WaterDropAnimatorListener4 extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect redirectTarget;

    /**
     * 0 and 1 matter only on end and 2 only on repeat; an action of 2 also takes the default
     * branch when its animation ends.
     */
    public final int action;
    public final WaterDropTextLayout layout;

    public WaterDropAnimatorListener4(WaterDropTextLayout waterDropTextLayout, int i) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{waterDropTextLayout, Integer.valueOf(i)});
            if (code != null) {
                this.action = (Integer) code.getFieldValue(0);
                this.layout = (WaterDropTextLayout) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.action = i;
        this.layout = waterDropTextLayout;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(animator, this, changeQuickRedirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        WaterDropTextLayout waterDropTextLayout = this.layout;
        switch (this.action) {
            case 0:
                // Logged before changeState(4), so the state shown is the one before the
                // transition.
                LogCatLog.d("WaterDropTextLayout", "expand, onAnimationEnd, mState=" + waterDropTextLayout.state + ", mPendingTypeTextRunnable != null is " + (waterDropTextLayout.expandTask != null));
                waterDropTextLayout.changeState(4);
                // Read after changeState(4), so whatever task is set once the state change is done
                // is the one that runs.
                DispatchRunnable2 runnable2 = waterDropTextLayout.expandTask;
                if (runnable2 != null) {
                    runnable2.run();
                    return;
                }
                return;
            case 1:
                LogCatLog.d("WaterDropTextLayout", "collapse, onAnimationEnd, mState=" + waterDropTextLayout.state);
                waterDropTextLayout.changeState(8);
                // postInvalidate queues a redraw and can be called from any thread.
                waterDropTextLayout.postInvalidate();
                return;
            default:
                // Restart the endless breathing loop once the entry animation has finished
                if (waterDropTextLayout.useSingleBreath) {
                    // Any animator left from an earlier end is cancelled and dropped first, so
                    // ending again never leaves two loops held by this field.
                    if (waterDropTextLayout.secondaryBreathAnimator != null) {
                        waterDropTextLayout.secondaryBreathAnimator.cancel();
                        waterDropTextLayout.secondaryBreathAnimator = null;
                    }
                    // Runs 0 to 1600 over 1600 ms with a linear interpolator, so the value tracks
                    // elapsed milliseconds in each cycle: 400 ms in gives 400.
                    waterDropTextLayout.secondaryBreathAnimator = ValueAnimator.ofFloat(0.0f, 1600.0f);
                    waterDropTextLayout.secondaryBreathAnimator.setInterpolator(new LinearInterpolator());
                    waterDropTextLayout.secondaryBreathAnimator.addUpdateListener(new AnimationUpdateDispatcher(23, this));
                    waterDropTextLayout.secondaryBreathAnimator.setDuration(1600L);
                    // -1 is ValueAnimator.INFINITE and mode 1 is RESTART, so each cycle starts
                    // again from 0 until the animator is cancelled.
                    waterDropTextLayout.secondaryBreathAnimator.setRepeatCount(-1);
                    waterDropTextLayout.secondaryBreathAnimator.setRepeatMode(1);
                    waterDropTextLayout.secondaryBreathAnimator.start();
                    return;
                }
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public void onAnimationRepeat(Animator animator) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null && PatchProxy.proxy(animator, this, changeQuickRedirect, "2", Animator.class, void.class).isSupported) {
            return;
        }
        super.onAnimationRepeat(animator);
        switch (this.action) {
            case 2:
                LogCatLog.d("Breath_Anim", "startBreath onAnimationRepeat");
                WaterDropTextLayout waterDropTextLayout = this.layout;
                // With useSingleBreath off, each repeat sets the inner radius to 0, the outer
                // radius to minRadius and both alphas to 0.6, so every cycle starts from the same
                // values.
                if (!waterDropTextLayout.useSingleBreath) {
                    waterDropTextLayout.breathInnerRadius = 0.0f;
                    waterDropTextLayout.breathOuterRadius = waterDropTextLayout.minRadius;
                    waterDropTextLayout.breathInnerAlpha = 0.6f;
                    waterDropTextLayout.breathOuterAlpha = 0.6f;
                    return;
                }
                return;
            default:
                return;
        }
    }
}
