package com.pelrilia.leopard.layer;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AnimatorUtils2 {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the global animator setting; false when the system animation scale is switched off.
     */
    public static boolean isAnimationEnabled() {
        return ValueAnimator.areAnimatorsEnabled();
    }
}
