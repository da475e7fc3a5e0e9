/*
 * Update listener that passes each frame of a ValueAnimator, together with the layout given at
 * construction, to PreviewImageLayout.onResetAnimationUpdate$lambda$2. The changeQuickRedirect
 * check is its only guard, and there is no DexAOP routing.
 */
package com.pelrilia.leopard.async;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.widget.PreviewImageLayout;

public final class PreviewAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public PreviewImageLayout previewLayout;

    public PreviewAnimatorListener(PreviewImageLayout previewLayout) {
        super();

        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // With a non-null ConstructorCode, afterSuper runs and previewLayout is not assigned
            // here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{previewLayout});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.previewLayout = previewLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // Runs once per animation frame for as long as this listener stays registered on the
        // animator.
        PreviewImageLayout.onResetAnimationUpdate$lambda$2(this.previewLayout, animator);
    }
}
