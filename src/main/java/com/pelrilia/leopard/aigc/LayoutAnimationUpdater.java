/*
 * Animator update listener that forwards each frame of a ValueAnimator to the static
 * updateContainerAlpha on AigcPromptRecommendAnimationManager, together with the layout and
 * manager captured at construction. When the static changeQuickRedirect is set and the patch proxy
 * reports a call as supported, that call's normal body is skipped.
 */
package com.pelrilia.leopard.aigc;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.creative.aigc.component.AigcPromptRecommendAnimationManager;

public final class LayoutAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LinearLayout layout;
    public AigcPromptRecommendAnimationManager manager;

    public LayoutAnimationUpdater(LinearLayout layout, AigcPromptRecommendAnimationManager manager) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the proxy returns constructor code, afterSuper runs on this and the constructor
            // returns early, so layout and manager stay null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{layout, manager});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layout = layout;
        this.manager = manager;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null
                && PatchProxy.proxy(it, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        AigcPromptRecommendAnimationManager.updateContainerAlpha(this.layout, this.manager, it);
    }
}
