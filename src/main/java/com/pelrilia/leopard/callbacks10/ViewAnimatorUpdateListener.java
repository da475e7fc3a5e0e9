/*
 * Forwards each ValueAnimator frame to AnimatorHelper.updateIconWidth with the View held since
 * construction. A non-null static redirect whose proxy reports the call supported replaces that
 * forward.
 */
package com.pelrilia.leopard.callbacks10;

import android.animation.ValueAnimator;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.utils.AnimatorHelper;

public final class ViewAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect $redirectTarget;
    /**
     * Assigned once by the constructor; stays null when a patch supplies construction.
     */
    public View view;

    public ViewAnimatorUpdateListener(View view) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may take over the construction
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.view = view;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // Called once per animation frame, with the same view each time.
        AnimatorHelper.updateIconWidth(this.view, valueAnimator);
    }
}
