/*
 * Forwards the end of the collapse tip's animation to its callback, which stops the tip through
 * the controller for the tip's model.
 */
package home.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.android.phone.home.tip.TipAnimator;

/** End of the mini-app collapse tip's grow/shrink animation. */
public class MiniCollapseAnimListener extends AnimatorListenerAdapter {
    public final TipAnimator tipAnimator;
    public final MiniCollapseAnimCallback callback;

    public MiniCollapseAnimListener(TipAnimator tipAnimator, MiniCollapseAnimCallback callback) {
        this.tipAnimator = tipAnimator;
        this.callback = callback;
    }

    /**
     * onAnimationEnd also fires after a cancel, so a cancelled animation stops the tip as well.
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        callback.run();
    }
}
