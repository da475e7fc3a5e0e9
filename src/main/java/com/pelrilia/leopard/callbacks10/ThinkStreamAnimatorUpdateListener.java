/*
 * Forwards each frame of a ValueAnimator to AnimatorHelper.updateThinkTextHeight, together with
 * the ThinkStreamOutputTextView given at construction. That view is the only instance state. When
 * the static redirect is set and supports the call, the patch replaces the forward for that frame.
 */
package com.pelrilia.leopard.callbacks10;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.stream.ThinkStreamOutputTextView;
import com.pelrilia.leopard.utils.AnimatorHelper;

public final class ThinkStreamAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Set once by the constructor; stays null when a patch supplies the constructor body.
     */
    public ThinkStreamOutputTextView outputView;

    public ThinkStreamAnimatorUpdateListener(ThinkStreamOutputTextView thinkStreamOutputTextView) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{thinkStreamOutputTextView});
            if (code != null) {
                // Patch constructor code takes over, and the view assignment below is skipped.
                code.afterSuper(this);
                return;
            }
        }
        this.outputView = thinkStreamOutputTextView;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // Called once per animation frame, always with the same view and the animator that fired
        // the update.
        AnimatorHelper.updateThinkTextHeight(this.outputView, valueAnimator);
    }
}
