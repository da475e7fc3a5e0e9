/*
 * Keeps a MaskView's animating flag in step with its underlying Animator. The flag turns true when
 * the animation starts and false when it ends, and the end is then forwarded to the mask's own
 * animation listener if one is set. Cancel and repeat fall back to AnimatorListenerAdapter's empty
 * bodies.
 */
package com.alipay.android.phone.lens.emerald.widgets.funfact;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class MaskAnimatorListener extends AnimatorListenerAdapter {

    // Set by the hot-patch runtime; when present, calls are routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;

    public final MaskView mask;

    public MaskAnimatorListener(MaskView mask2) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mask2});
            if (code != null) {
                // Because mask is final, it must be assigned on the patched path too; here the
                // value comes from the patch code's first field.
                this.mask = (MaskView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.mask = mask2;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator.class, void.class).isSupported) {
            return;
        }
        // Animator also calls onAnimationEnd after cancel. So a cancelled animation clears the
        // flag and notifies the listener just as a finished one does.
        this.mask.animating = false;
        // animationListener is read only here, at end time, so it may be assigned after the
        // animation has already started.
        if (this.mask.animationListener != null) {
            this.mask.animationListener.onAnimationEnd();
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "2", Animator.class, void.class).isSupported) {
            return;
        }
        this.mask.animating = true;
    }
}
