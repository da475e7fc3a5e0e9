/*
 * Listens to a WorldModelEventButton's progress animation. When the animation ends normally, it
 * puts the button back into its idle, clickable state, and a cancel beforehand stops that reset.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.lens.emerald.worldmodel.WorldModelEventButton;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

/**
 * Resets the button's animation state once its animation finishes without being cancelled.
 */
public final class ButtonAnimatorListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final WorldModelEventButton button;
    /**
     * Set by onAnimationCancel and never cleared here, so once it is set, every later
     * onAnimationEnd on this listener skips the reset.
     */
    public boolean cancelled = false;

    public ButtonAnimatorListener(WorldModelEventButton button) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{button});
            if (code != null) {
                this.button = (WorldModelEventButton) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.button = button;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "2", Animator.class, void.class).isSupported) {
            return;
        }
        // Android calls onAnimationEnd after onAnimationCancel as well, so this check is what
        // keeps a cancelled animation from resetting the button.
        if (!this.cancelled) {
            this.button.progressAnimator = null;
            this.button.inProgress = false;
            this.button.progressAngle = 0.0f;
            this.button.setClickable(true);
            // The animator, progress flag and angle are cleared before invalidate, so the redraw
            // shows the button with zero progress and accepting clicks again.
            this.button.invalidate();
        }
    }
}
