/*
 * Brackets an animation of a FunFactLabelView's icon (action 0) or its text (any other action). At
 * start it sets that part's defer flag, and at end it clears the flag. It then resets the part's
 * translation to 0, clears the icon image in the icon case, and runs the view's pending runnable
 * for that part, if one is set. The start and end calls must come in pairs for the flag to return
 * to false.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactLabelView;

public final class FunFactLabelAnimatorListener extends AnimatorListenerAdapter {
    public final int action;
    public final FunFactLabelView labelView;

    public FunFactLabelAnimatorListener(FunFactLabelView labelView, int action) {
        this.action = action;
        this.labelView = labelView;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        switch (this.action) {
            case 0:
                this.labelView.iconDeferred = true;
                return;
            default:
                this.labelView.deferTextUpdates = true;
                return;
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        switch (this.action) {
            case 0:
                this.labelView.iconDeferred = false;
                // The icon is emptied and moved back to its rest position before the pending
                // update runs, so that update starts from a blank, untranslated icon.
                this.labelView.iconView.setImageDrawable(null);
                this.labelView.iconView.setTranslationX(0.0f);
                if (this.labelView.pendingIconUpdate != null) {
                    this.labelView.pendingIconUpdate.run();
                    this.labelView.pendingIconUpdate = null;
                    return;
                }
                return;
            default:
                this.labelView.deferTextUpdates = false;
                this.labelView.textView.setTranslationX(0.0f);
                if (this.labelView.pendingTextUpdate != null) {
                    this.labelView.pendingTextUpdate.run();
                    // The field is cleared after the run, so a pending update runs at most once
                    // per animation end.
                    this.labelView.pendingTextUpdate = null;
                    return;
                }
                return;
        }
    }
}
