/*
 * Forwards each animation update to FooterItemViewDelegate.updateMusicLoadingLevel, together with
 * the RotateDrawable captured at construction. Unlike the Runnable and click classes in this
 * package, this update path has no AOP routing and no catch-and-rethrow. After the patch check it
 * calls the delegate directly, so any exception propagates from onAnimationUpdate as it was
 * thrown.
 */
package com.pelrilia.leopard.callbacks4;

import android.animation.ValueAnimator;
import android.graphics.drawable.RotateDrawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.ui.delegate.FooterItemViewDelegate;

public final class RotateDrawableAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    /**
     * Static and shared; null skips the patch check in both methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    public RotateDrawable drawable;

    public RotateDrawableAnimatorListener(RotateDrawable rotateDrawable) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{rotateDrawable});
            if (code != null) {
                code.afterSuper(this);
                // drawable stays null if the patch constructs the object.
                return;
            }
        }
        this.drawable = rotateDrawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null
                && PatchProxy.proxy(valueAnimator, this, redirect, "1", ValueAnimator.class, void.class).isSupported) {
            return;
        }
        // ValueAnimator calls this listener on every animation frame, so the drawable is updated
        // once per frame with the animator's current state.
        FooterItemViewDelegate.updateMusicLoadingLevel(this.drawable, valueAnimator);
    }
}
