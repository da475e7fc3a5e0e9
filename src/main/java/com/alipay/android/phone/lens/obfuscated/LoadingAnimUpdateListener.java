/*
 * Feeds each frame of a float ValueAnimator into the loading animation view and redraws it.
 * animType picks the target field: any non-zero value drives translateY, and zero drives
 * scrollProgress.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;

import com.alipay.android.phone.lens.emerald.widgets.anim.EmeraldEyesQueryLoadingAnimView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class LoadingAnimUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int animType;
    public final EmeraldEyesQueryLoadingAnimView animView;

    public LoadingAnimUpdateListener(EmeraldEyesQueryLoadingAnimView animView, int animType) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{animView, Integer.valueOf(animType)});
            if (code != null) {
                this.animType = (Integer) code.getFieldValue(0);
                this.animView = (EmeraldEyesQueryLoadingAnimView) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.animType = animType;
        this.animView = animView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        if (this.animType != 0) {
            // getAnimatedValue must return a Float, as an animator built with
            // ValueAnimator.ofFloat does; any other value type fails this cast.
            this.animView.translateY = ((Float) valueAnimator.getAnimatedValue()).floatValue();
            // invalidate schedules a redraw so the new value appears on the next frame.
            this.animView.invalidate();
            return;
        }
        this.animView.scrollProgress = ((Float) valueAnimator.getAnimatedValue()).floatValue();
        this.animView.invalidate();
    }
}
