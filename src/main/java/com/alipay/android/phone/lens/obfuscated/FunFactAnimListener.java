/*
 * Listens to a FunFactMovieContainer animation. At the start it hides the three movie views. At
 * the end it detaches the container from MovieEffectManager, pushes the container's current movie
 * bitmap back through updateMovieBitmap, and fades the image view in.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.DecelerateInterpolator;

import com.alipay.android.phone.lens.emerald.tools.MovieEffectManager;
import com.alipay.android.phone.lens.emerald.widgets.funfact.FunFactMovieContainer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class FunFactAnimListener extends AnimatorListenerAdapter {
    public static ChangeQuickRedirect redirectTarget;
    public final FunFactMovieContainer container;

    public FunFactAnimListener(FunFactMovieContainer funFactMovieContainer) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{funFactMovieContainer});
            if (code != null) {
                this.container = (FunFactMovieContainer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.container = funFactMovieContainer;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
        if (redirectTarget == null || !PatchProxy.proxy(animator, this, redirectTarget, "2", Animator.class, Void.TYPE).isSupported) {
            // All three views are hidden before the animation's first frame.
            this.container.movieViewFirst.hide();
            this.container.movieViewSecond.hide();
            this.container.movieViewThird.hide();
        }
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (redirectTarget == null || !PatchProxy.proxy(animator, this, redirectTarget, "1", Animator.class, Void.TYPE).isSupported) {
            // The callback is removed before the bitmap update, so the manager no longer reaches
            // this container.
            MovieEffectManager.getInstance().removeMovieEffectCallback(this.container);
            FunFactMovieContainer.updateMovieBitmap(this.container, this.container.movieBitmap);
            // A view's ViewPropertyAnimator is shared and keeps its listener. Clearing the
            // listener before cancel stops the cancel from firing an earlier listener's callbacks.
            this.container.imageView.animate().setListener(null).cancel();
            // Fades to full opacity over 500 ms with a decelerating curve. The new
            // AnimatorActionListener, built with 14 and this listener, receives this fade's
            // callbacks.
            this.container.imageView.animate().alpha(1.0f).setInterpolator(new DecelerateInterpolator()).setDuration(500L).setListener(new AnimatorActionListener(14, this)).start();
        }
    }
}
