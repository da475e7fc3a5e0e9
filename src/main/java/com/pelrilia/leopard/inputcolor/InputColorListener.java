/*
 * Receives each frame update of a ValueAnimator. It passes the activity and the animator itself to
 * InputPanelColorControl.updateNavigationBarColor, so the current animation state is available to
 * the helper. A non-null redirectTarget lets PatchProxy take the update first and suppress the
 * helper call.
 */
package com.pelrilia.leopard.inputcolor;

import android.animation.ValueAnimator;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.MainActivity;
import com.pelrilia.leopard.chat.input.color.InputPanelColorControl;

public final class InputColorListener implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The listener keeps a strong reference to the activity for as long as it stays attached to
     * the animator.
     */
    public MainActivity activity;

    public InputColorListener(MainActivity activity) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{activity});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator animation) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // ValueAnimator and void are the parameter type and return type handed to the proxy.
        if (changeQuickRedirect == null || !PatchProxy.proxy(animation, this, changeQuickRedirect, "1", ValueAnimator.class, Void.TYPE).isSupported) {
            InputPanelColorControl.updateNavigationBarColor(this.activity, animation);
        }
    }
}
