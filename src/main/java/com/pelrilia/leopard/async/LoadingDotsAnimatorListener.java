/*
 * Animator update listener that forwards every frame, with the dot index fixed at construction, to
 * LoadingDotsView.updateDotAlpha$lambda$2$lambda$1. Unlike the Runnable classes here, it has no
 * DexAOP routing; the changeQuickRedirect check is its only guard.
 */
package com.pelrilia.leopard.async;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.LoadingDotsView;

public final class LoadingDotsAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed on unchanged with each update, so a listener built with index 1 makes the call with 1
     * on every frame.
     */
    public int index;
    public LoadingDotsView dotsView;

    public LoadingDotsAnimatorListener(LoadingDotsView dotsView, int index) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The int is boxed with Integer.valueOf because the proxy takes an Object array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dotsView, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.dotsView = dotsView;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        LoadingDotsView.updateDotAlpha$lambda$2$lambda$1(this.dotsView, this.index, animator);
    }
}
