/*
 * Animator update listener that passes each ValueAnimator frame, along with the view and int index
 * fixed at construction, to the static onSlideUpdate on AigcPromptRecommendAnimationManager.
 */
package com.pelrilia.leopard.aigc;

import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendAnimationManager;

public final class ViewAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public View view;
    public int index;

    public ViewAnimationUpdater(View view, int index) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The index is boxed for the proxy's Object array. When constructor code comes back,
            // view stays null and index stays 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, Integer.valueOf(index)});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
        this.index = index;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(it, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // Runs on every frame the animator reports, so the same view and index are reused across
        // the whole animation.
        AigcPromptRecommendAnimationManager.onSlideUpdate(this.view, this.index, it);
    }
}
