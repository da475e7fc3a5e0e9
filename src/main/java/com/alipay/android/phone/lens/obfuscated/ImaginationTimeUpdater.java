/*
 * Turns animator progress into a countdown on an ImaginationPreviewContainer. The remaining share
 * of the captured total duration is passed to showDuration on each frame.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;

import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPreviewContainer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class ImaginationTimeUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImaginationPreviewContainer container;
    public long duration;

    public ImaginationTimeUpdater(ImaginationPreviewContainer container, long duration) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container, Long.valueOf(duration)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
        this.duration = duration;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        ImaginationPreviewContainer container = this.container;
        // remaining time while the animated value goes from 0 to 1
        container.showDuration((long) ((1.0F - (Float) animator.getAnimatedValue()) * duration));
    }
}
