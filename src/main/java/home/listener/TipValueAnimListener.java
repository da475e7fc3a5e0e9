/*
 * Closes the tip's timed animation by clearing the animator's started flag and then running the
 * callback that stops the tip. It pairs with TipValueUpdateListener, which takes the same
 * animator, parent, target view and callback and drives the frames.
 */
package home.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.home.tip.TipAnimator;

/** End of the tip's timed animation: the animator is free again and the callback ends the tip. */
public class TipValueAnimListener extends AnimatorListenerAdapter {
    public final TipAnimator tipAnimator;
    public final ViewGroup parent;
    public final View targetView;
    public final TipValueAnimCallback callback;

    public TipValueAnimListener(TipAnimator tipAnimator, ViewGroup parent, View targetView, TipValueAnimCallback callback) {
        this.tipAnimator = tipAnimator;
        this.parent = parent;
        this.targetView = targetView;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The flag is reset before the callback, so that stopAnim already sees the animator as
        // idle. This also runs after a cancel, because onAnimationEnd follows onAnimationCancel.
        tipAnimator.animationStarted = false;
        callback.run();
    }
}
