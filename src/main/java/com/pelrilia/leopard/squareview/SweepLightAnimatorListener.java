/*
 * Animator update listener that hands each update's ValueAnimator, along with the drawable given
 * at construction, to SweepLightDrawable.updateProgress. A registered redirect may consume an
 * update first, in which case the drawable is not updated for that update.
 */
package com.pelrilia.leopard.squareview;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.fragment.square.view.SweepLightDrawable;

public final class SweepLightAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectTarget;
    public SweepLightDrawable drawable;

    public SweepLightAnimatorListener(SweepLightDrawable drawable) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{drawable});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.drawable = drawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // The drawable field is read anew on each update, so reassigning this public field sends
        // later updates to the new drawable.
        SweepLightDrawable.updateProgress(this.drawable, valueAnimator);
    }
}
